/*
 * Models the JSON reply of an autocomplete search: a wrapper carrying an error value and the data,
 * the data holding seven lists of hits by category, and each hit holding ids and a name. The data
 * class flattens those lists into one list of MinObjectDetail, each tagged with its category.
 * Getters fall back between pairs of keys, error to errors and id to "_id".
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail
import kotlinx.serialization.json.JsonElement

class SearchAutocompleteApiDTO {
    @Serializable
    class SearchAutocompleteDTO {
        /**
         * When error is null the getter returns errors, so callers check one field whichever key
         * the reply used.
         */
        var error: JsonElement? = null
            get() {
                if (field == null) return errors
                else return field
            }

        var errors: JsonElement? = null
        var data: SearchAutocompleteDataDTO? = null
    }

    @Serializable
    class SearchAutocompleteDataDTO {
        /**
         * Empty defaults let a reply that leaves out a category still decode, and that category
         * adds no items.
         */
        var block: List<SearchAutocompleteValsDTO> = ArrayList()
        var builder: List<SearchAutocompleteValsDTO> = ArrayList()
        var subway: List<SearchAutocompleteValsDTO> = ArrayList()
        var location: List<SearchAutocompleteValsDTO> = ArrayList()
        var region: List<SearchAutocompleteValsDTO> = ArrayList()
        var street: List<SearchAutocompleteValsDTO> = ArrayList()
        var bank: List<SearchAutocompleteValsDTO> = ArrayList()

        /**
         * Every hit as one list for the search screen, each marked with what it is.
         */
        val items: List<MinObjectDetail>
            get() = listOf(
                block to MinObjectDetail.MinObjectDetailType.BLOCK,
                builder to MinObjectDetail.MinObjectDetailType.BUILDER,
                subway to MinObjectDetail.MinObjectDetailType.SUBWAY,
                location to MinObjectDetail.MinObjectDetailType.LOCATION,
                region to MinObjectDetail.MinObjectDetailType.REGION,
                street to MinObjectDetail.MinObjectDetailType.STREET,
                bank to MinObjectDetail.MinObjectDetailType.BANKS,
            ).flatMap { (values, objectType) ->
                values.map { value ->
                    MinObjectDetail().apply {
                        // Goes through the id getter, so a hit sent only with "_id" still gets an
                        // id.
                        id = value.id
                        crmId = value.crmId
                        name = value.name
                        // Hits carry no short name, so the full name fills both fields.
                        nameShort = value.name
                        type = objectType
                    }
                }
            }
    }

    @Serializable
    class SearchAutocompleteValsDTO {
        @SerialName("_id")
        var idDebilnoe: String? = null

        var id: String? = null
            get() {
                // For {"_id":"7"} id returns "7". When both keys are present, "id" wins.
                if (field == null) return idDebilnoe
                else return field
            }

        @SerialName("crm_id")
        var crmId: String? = null

        var name: String? = null
    }
}
