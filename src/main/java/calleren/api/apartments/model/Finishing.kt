/*
 * Models one finishing entry for kotlinx.serialization, mapping the _id, type_name and tags_main
 * JSON keys to properties.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
data class Finishing(
    @SerialName("_id")
    val id: String,
    val name: String,
    @SerialName("type_name")
    val typeName: String,
    @SerialName("tags_main")
    val tagsMain: List<TagsMain>,
    val tags: List<Tag>,
    val image: BlockDetailApiDTO.BlockUniversalImagesDTO
)
