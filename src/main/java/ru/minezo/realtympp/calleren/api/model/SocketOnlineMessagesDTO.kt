/*
 * A serializable socket message that carries a user id and an online_at string. The transient
 * onlineAt getter parses that string again on every read.
 */
package ru.minezo.realtympp.calleren.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

import calleren.utils.Utils

@Serializable
class SocketOnlineMessagesDTO {

    @Transient
    var onlineAt: TrendLocalDate? = null
        get() = Utils.dateConverter(onlineAtServer)

    @SerialName("user_id")
    var userId: String? = null

    @SerialName("online_at")
    var onlineAtServer: String? = null
}
