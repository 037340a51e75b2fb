package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

import ru.minezo.realtympp.garvitia.maskPhone
import ru.minezo.realtympp.garvitia.toAvatarColor
import ru.minezo.realtympp.garvitia.toInitials
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatMemberInfoApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MemberListItem

/**
 * Keeps order, one item per member. An empty list gives an empty list.
 */
internal fun List<ChatMemberInfoApiDTO.ChatMemberDetailDataDTO>.toMembersItem() =
    map(ChatMemberInfoApiDTO.ChatMemberDetailDataDTO::toMemberItem)

internal fun ChatMemberInfoApiDTO.ChatMemberDetailDataDTO.toMemberItem(): MemberListItem.MemberItem {
    // Positional arguments are mixed with named ones, so they rely on MemberItem's parameter
    // order. A null id gives "" for id but "0" for the colour. isMe is true when both the
    // session user and id are null.
    return MemberListItem.MemberItem(
        id = this.id ?: "",
        name = this.name ?: "",
        post = listOf(
            position,
            agency.name
        ).filter { !it.isNullOrBlank() }.joinToString(" · "),
        phone = this.phone?.maskPhone() ?: "",
        email = this.email,
        photo = this.photo?.link,
        avatarSymbols = (this.name ?: "").toInitials(),
        avatarColor = (this.id ?: "0").toAvatarColor(),
        // The member card's private-chat button opens the private chat with this member.
        privateChat = this.id,
        null,
        isExternal = this.external,
        isMe = TrendSession.getInstance().user?.id == this.id,
        isHidden = this.hiddenUser,
        null,
        false
    )
}
