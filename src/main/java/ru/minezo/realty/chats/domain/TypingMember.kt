/*
 * Value holder with equality over id, name and Long startTime.
 */
package ru.minezo.realty.chats.domain

data class TypingMember(
    val id: String,
    val name: String,
    val startTime: Long,
)
