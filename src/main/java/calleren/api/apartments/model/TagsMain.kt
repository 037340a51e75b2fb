/*
 * Serializable value type holding one text label for a tag.
 */
package calleren.api.apartments.model

import kotlinx.serialization.Serializable

@Serializable
data class TagsMain(val label:String)
