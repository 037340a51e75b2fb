/*
 * Callback through which an implementer receives an updated list of SocketWritersDTO entries for
 * the chat.
 */
package ru.minezo.realty.core.helpers

import ru.minezo.realtympp.calleren.api.model.SocketWritersDTO

interface TrendChatWriterListener {
    fun updateWriters(writers: List<SocketWritersDTO>)
}
