/*
 * Chat visibility levels, each holding an integer code that isPublic() returns.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

enum class ChatPublicType(private val isPublic: Int) {
    PRIVATE(1),
    PUBLIC(2);

    fun isPublic(): Int = isPublic

}
