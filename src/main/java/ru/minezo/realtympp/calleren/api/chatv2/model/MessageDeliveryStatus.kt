package ru.minezo.realtympp.calleren.api.chatv2.model

/**
 * Constants run from SENDING to READ in delivery order, after EMPTY and ERROR.
 */
enum class MessageDeliveryStatus {
    EMPTY,
    ERROR,
    SENDING,
    SENT, // TODO: Add symbol to view
    DELIVERED,
    READ,
}
