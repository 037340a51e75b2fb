/*
 * Maps server-side system message identifiers to enum constants, each also flagged by whether it
 * needs B2C rights. Lookup by identifier falls back to UNKNOWN when nothing matches.
 */
package ru.minezo.realtympp.calleren.api.chatv2.model

@Suppress("UNUSED")
enum class SystemMessageType(val serverId: String?, val needB2CRights: Boolean) {

    UNKNOWN(null, false),

    // B2B
    PRESENTATIONS("presentation.show", false),
    COMPARISONS("comparison.show", false),
    FILES("file.show", false),
    MORTGAGES("mortgage-comparison.show", false),

    // B2C
    PAGE_VIEW("client.page_view", true),
    FAVORITES_VIEW("client.favourites_view", true),
    BLOCK_VIEW("client.block_view", true),
    APARTMENT_VIEW("client.apartment_view", true),
    CLIENT_REGISTRATION("client.register", true),
    CLIENT_LOGIN("client.login", true),
    CLIENT_QUESTIONNAIRE_EDIT("client.questionnaire_edit", true),

    //OTHER
    WEBINAR_START_SOON("webinar.start_soon", false),
    NPS_ADD("nps.add", false),
    VIDEO_CALL("client.meeting.started", false),
    VIDEO_CALL_ENDED("client.meeting.ended", false);

    companion object {
        /**
         * Scans every constant in turn. A null id matches UNKNOWN itself, because its serverId is
         * null, and any unrecognised string also yields UNKNOWN.
         */
        fun getByServerId(id: String?) = values().firstOrNull { it.serverId == id } ?: UNKNOWN
    }
}
