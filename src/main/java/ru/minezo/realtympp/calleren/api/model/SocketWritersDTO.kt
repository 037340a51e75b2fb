/*
 * A data class that pairs a chat with a client, an optional name and a Long start date.
 */
package ru.minezo.realtympp.calleren.api.model

data class SocketWritersDTO (
        var chatId:String,
        var clientId:String,
        var clientName:String?,
        var startDate:Long
)
