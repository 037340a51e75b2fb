/*
 * Turns a chat's raw description entries into a map keyed by ChatDescription, or into one subtitle
 * string. toDescriptionString builds the map, picks entries by chat type, drops null or blank
 * parts and joins the rest with " • ".
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

import ru.minezo.realtympp.calleren.api.chatv2.model.ChatDetailApiDTO
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import calleren.utils.Utils

/**
 * DESC ключи помогают определить соответственно тип информации, и в чем вывод будет соответствовать типу
 */
internal fun List<ChatDetailApiDTO.ChatsDescriptionDTO>.toDescriptionMap(): Map<ChatDescription, LabelValue> {
    val descriptionMap = mutableMapOf<ChatDescription, LabelValue>()
    this.forEach { data ->
        val result = ChatDescription.getDescriptionFromType(data.type)
        // Types that ChatDescription does not know are skipped. When a type repeats, the later
        // entry overwrites the earlier one.
        if (result != null) {
            descriptionMap[result] = LabelValue(data.label ?: "", data.value ?: "")
        }
    }
    return descriptionMap
}

internal fun List<ChatDetailApiDTO.ChatsDescriptionDTO>.toDescriptionString(
    chatType: ChatType
): String {
    val descriptionsMap = toDescriptionMap()
    return when (chatType) {
        ChatType.SYSTEM_MESSAGES -> buildList {
            add(descriptionsMap[ChatDescription.INTERLOCUTOR_POSITION]?.label)
        }
        ChatType.CLIENTS -> buildList {
            // Non-digits are stripped before masking, so "+7 (999) 123-45-67" reaches
            // Utils.maskString as "79991234567".
            add(
                Utils.maskString(
                    "+# (###) ###-##-##",
                    descriptionsMap[ChatDescription.CLIENT_PHONE]?.value.orEmpty().replace("[^0-9]".toRegex(), "")
                )
            )
        }
        ChatType.PRIVATE -> buildList {
            add(descriptionsMap[ChatDescription.INTERLOCUTOR_POSITION]?.label)
            add(descriptionsMap[ChatDescription.INTERLOCUTOR_AGENCY]?.label)
        }
        else -> buildList {
            // A blank number becomes null, so a bare "№" never appears; the label "12" becomes
            // "№12".
            add(descriptionsMap[ChatDescription.APARTMENT_NUMBER]?.label?.takeIf { it.isNotBlank() }?.let { "№$it" })
            add(descriptionsMap[ChatDescription.BLOCK]?.label)
            add(descriptionsMap[ChatDescription.BUILDER]?.label)
        }
    }.filter { !it.isNullOrBlank() }
        .joinToString(" • ")
}
