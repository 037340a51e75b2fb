/*
 * Shared contract for a message's id, author id and Long timestamp.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

interface IMessage {
    val authorId: String
    val messageTimeLong: Long
    val id: String
}
