/*
 * Decodes a chat member's details from JSON with kotlinx.serialization. The reply wrapper holds an
 * optional error and optional member data, and the member data nests a rights set and an agency.
 * Missing keys take the Kotlin defaults, so the nested objects are still present and rights read
 * as false.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.api.model.universalModels.UniversalImageDTO
import calleren.api.model.StandartBaseErrorDTO

/**
 * Not serializable itself; it only groups the nested DTO classes.
 */
class ChatMemberInfoApiDTO {

    /**
     * Both fields are nullable, so either part may be absent.
     */
    @Serializable
    data class ChatMemberInfoDTO(
        val error: StandartBaseErrorDTO? = null,
        val data: ChatMemberDetailDataDTO? = null,
    )

    /**
     * When "access_rights" or "agency" is absent, a default instance is built, so callers need no
     * null check there.
     */
    @Serializable
    data class ChatMemberDetailDataDTO(
        @SerialName("_id")
        val id: String? = null,
        val name: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val photo: UniversalImageDTO? = null,
        val position: String? = null,
        val external: Boolean = false,
        @SerialName("hidden_user")
        val hiddenUser: Boolean = false,
        @SerialName("access_rights")
        val accessRights: ChatMemberRightsDTO = ChatMemberRightsDTO(),
        val agency: ChatMemberAgencyApiDTO = ChatMemberAgencyApiDTO()
    )

    /**
     * An absent key leaves its right false, which denies that action. memberEdit maps from
     * "member_edit_rights".
     */
    @Serializable
    data class ChatMemberRightsDTO(
        @SerialName("member_add")
        val memberAdd: Boolean = false,
        @SerialName("member_remove")
        val memberRemove: Boolean = false,
        @SerialName("member_edit_rights")
        val memberEdit: Boolean = false,
        @SerialName("chat_close")
        val chatClose: Boolean = false,
        @SerialName("chat_exit")
        val chatExit: Boolean = false,
        @SerialName("chat_edit")
        val chatEdit: Boolean = false,
        @SerialName("message_add")
        val messageAdd: Boolean = false,
        @SerialName("message_delete")
        val messageDelete: Boolean = false,
    )

    /**
     * Like the member, the agency id comes from the "_id" key.
     */
    @Serializable
    data class ChatMemberAgencyApiDTO(
        @SerialName("_id")
        val id: String? = null,
        val name: String? = null,
        @SerialName("organization_type")
        val organizationType: String? = null
    )
}
