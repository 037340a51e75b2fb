/*
 * Models the JSON body of an apartment detail response: data wraps the apartment and sits beside
 * meta, while nested classes hold type descriptions and tags, with SerialName mapping their JSON
 * keys.
 */
package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ApartmentDetailApiDTO {

    val data: ApartmentDetailDataDTO? = null
    val meta: MetaDTO? = null

    @Serializable
    class ApartmentDetailDataDTO (
        val apartment: ApartmentDetailDTO? = null
    )

    @Serializable
    class ApartmentTypeDescriptionDTO {
        /**
         * The JSON key description is read into descriptionText; the other properties keep their
         * key names.
         */
        @SerialName("description")
        var descriptionText: String? = null

        @SerialName("name")
        var name: String? = null

        @SerialName("speciality")
        var speciality: String? = null
    }

    // Детальное описание тега
    @Serializable
    class ApartmentDetailTagDTO {
        @SerialName("tag_type")
        var tagType: String? = null

        @SerialName("priority")
        var priority: String? = null

        /**
         * A missing hide key leaves false, but an explicit JSON null still gives null.
         */
        @SerialName("hide")
        var hide: Boolean? = false

        @SerialName("name")
        var name: String? = null
    }

}
