package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

/**
 * type must equal the server's description key exactly, case included. APARTMENT and
 * APARTMENT_NUMBER are separate keys.
 */
internal enum class ChatDescription(val type: String) {
    APARTMENT(type = "apartment"),
    BLOCK(type = "block"),
    DEALING(type = "dealing"),
    FIXATION(type = "fixation"),
    CLIENT_NAME(type = "b2c_client_name"),
    CLIENT_PHONE(type = "b2c_client_phone"),
    APARTMENT_NUMBER(type = "number"),
    ROOM_TYPE(type = "room"),
    INTERLOCUTOR_POSITION(type = "interlocutor_position"), // Позиция — администратор, клиент и тд. "label": "Клиент", "value": "client"
    INTERLOCUTOR_PHONE(type = "interlocutor_phone"), // Телефон контакта
    INTERLOCUTOR_EMAIL(type = "interlocutor_email"), // Email
    INTERLOCUTOR_AGENCY(type = "interlocutor_agency"), // Компания
    INTERLOCUTOR_AGENCY_ORGANIZATION_TYPE(type = "interlocutor_agency_organization_type"), // Тип организации — ЗАСТРОЙЩИК
    BUILDER(type = "builder"), // Застройщик
    BUILDING(type = "building") // Многоэтажный многоквартирный жилой дом
    ;

    companion object {
        /**
         * Returns null for a null or unlisted type, so callers skip entries the enum does not
         * name. Scans all values on every call.
         */
        fun getDescriptionFromType(descriptionType: String?) = values()
            .firstOrNull { it.type == descriptionType }
    }
}
