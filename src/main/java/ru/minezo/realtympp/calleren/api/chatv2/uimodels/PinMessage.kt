/*
 * Pairs a message's id with its pin text as one value.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

data class PinMessage (
    val messageId: String,
    val pinText: String
)
