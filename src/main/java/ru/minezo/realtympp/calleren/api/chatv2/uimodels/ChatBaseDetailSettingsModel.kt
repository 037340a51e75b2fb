/*
 * Plain data holder for a chat's detail screen, grouping avatar data, title and interlocutor
 * contact text, ids of linked records, and flags that choose which switches and buttons appear.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

/**
 * Every field has a default, so an empty constructor gives a blank title, avatar color #FFFFFFFF
 * and all seven flags true; isOnline and onlineStatus are var and can change in place, while other
 * fields change only through copy().
 */
data class ChatBaseDetailSettingsModel(
    /* avatar part */
    val avatarSymbols: String = "",
    val avatarColor: String = "#FFFFFFFF",
    val photoLink: String? = null,
    var isOnline: Boolean = false,
    /* names part */
    val title: String = "",
    var onlineStatus: String? = null,
    val interlocutorPost: String? = null,
    val interlocutorPhone: String? = null,
    val interlocutorEmail: String? = null,
    val subtitle: String? = null,
    /* links part */
    val apartmentId: String? = null,
    val dealingId: String? = null,
    val fixationId: String? = null,
    val clientCabinetId: String? = null,
    /* flags part */
    val hasNotificationSwitch: Boolean = true,
    val hasFixChatSwitch: Boolean = true,
    val hasSearchAtChatButton: Boolean = true,
    val hasInviteButton: Boolean = true,
    val hasChatMembersButton: Boolean = true,
    val hasFilesButton: Boolean = true,
    val hasExitFromChatButton: Boolean = true
)
