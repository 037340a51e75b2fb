/*
 * Callback that receives the updated list of chat writers as socket DTOs.
 */
package ru.minezo.realty.helpers

import ru.minezo.realtympp.calleren.api.model.SocketWritersDTO

interface TrendChatWriterListener {

    fun updateWriters(writers: List<SocketWritersDTO>)

}
