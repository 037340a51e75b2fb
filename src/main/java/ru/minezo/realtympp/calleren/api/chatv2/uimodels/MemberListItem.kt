/*
 * Models each row of a member list as a sealed type: either a member entry or one of three
 * singleton placeholder rows.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

sealed class MemberListItem {

    /**
     * Only onlineText, isOnline and isSelected are var, so they can change on an existing item,
     * and data-class equality still compares them.
     */
    data class MemberItem(
        val id: String,
        val name: String,
        val post: String,
        val phone: String,
        val email: String?,
        val photo: String?,
        val avatarSymbols: String,
        val avatarColor: String,
        val privateChat: String?,
        val clientCabinet: String?,
        val isExternal: Boolean,
        val isMe: Boolean,
        val isHidden: Boolean,
        var onlineText: String? = null,
        var isOnline: Boolean = false,
        var isSelected: Boolean = false,
    ) : MemberListItem()

    object NotFound : MemberListItem()
    object LoadingItem : MemberListItem()
    object NotEnoughPermissionItem : MemberListItem()
}
