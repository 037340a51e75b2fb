/*
 * Models the JSON office-directory response for kotlinx.serialization: a wrapper with error fields
 * and a list of office records, each holding nested coordinate and image entries. Transient
 * computed getters turn raw fields into display values. They map service codes to labels, split a
 * coordinate pair into lat and lon, and build image URLs from TrendSession links. Each getter
 * recomputes on every read and never uses its backing field.
 */
package calleren.api.apartments.directories.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession

class OfficesApiDTO {
    @Serializable
    class OfficesDTO {
        /**
         * Reads fall back to errors when error is null, so callers check one property whichever
         * key the JSON carried.
         */
        var error: JsonElement? = null
            get() = if (field != null) field else errors
        var errors: JsonElement? = null
        /**
         * Defaults to an empty list, so a response without data still yields a usable, empty list.
         */
        var data: MutableList<OfficesDataDTO> = mutableListOf()
    }

    @Serializable
    class OfficesDataDTO(
        @SerialName("_id")
        var id: String? = null,
        var city: String? = null,
        @SerialName("worktime_weekends_to")
        var worktimeWeekendsTo: Long = 0L,
        @SerialName("worktime_weekends_from")
        var worktimeWeekendsFrom: Long = 0L,
        @SerialName("worktime_workdays_to")
        var worktimeTo: Long = 0L,
        @SerialName("worktime_workdays_from")
        var worktimeFrom: Long = 0L,
        @SerialName("geometry_center")
        var geometryCenter: OfficesGeometryCenterDTO? = null,
        var address: String? = null,
        var name: String? = null,
        var priority: Int = 0,
        var hide: Boolean = false,
        var services: MutableList<String> = mutableListOf(),
        var phones: MutableList<String> = mutableListOf(),
        var images: MutableList<OfficeImagesDTO>? = mutableListOf(),
    ) {

        @Transient
        var servicesText: MutableList<String> = mutableListOf()
            get() {
                val servicesDTO = mutableListOf<String>()

                // Codes other than "0", "1" and "2" are skipped, so ["2", "5"] yields one label.
                // Repeated codes yield repeated labels.
                for (service in services) {
                    when (service) {
                        "0" -> {
                            servicesDTO.add("Купить новостройку")
                        }
                        "1" -> {
                            servicesDTO.add("Продать квартиру")
                        }
                        "2" -> {
                            servicesDTO.add("Купить квартиру")
                        }
                    }
                }
                return servicesDTO
            }

        // coordinates are stored as [lon, lat]
        @Transient
        var lat: Double? = null
            get() {
                // Only a list of exactly two values gives a result; lists of one or three entries
                // give null.
                if (geometryCenter?.coordinates != null && geometryCenter?.coordinates?.size == 2) {
                    return geometryCenter?.coordinates?.lastOrNull()
                }
                return null
            }

        @Transient
        var lon: Double? = null
            get() {
                if (geometryCenter?.coordinates != null && geometryCenter?.coordinates?.size == 2) {
                    return geometryCenter?.coordinates?.firstOrNull()
                }
                return null
            }

        @Transient
        var isSecondary: Boolean = false
            get() {
                // Counts every code, duplicates included: ["1", "2"] gives true, ["0", "1", "2"]
                // gives false.
                return services.contains("2") && services.size <= 2
            }
    }

    @Serializable
    class OfficesGeometryCenterDTO(
        var coordinates: MutableList<Double>? = mutableListOf(),
    )

    @Serializable
    class OfficeImagesDTO(
        var path: String? = null,
        @SerialName("file_name")
        var fileName: String? = null
    ) {
        @Transient
        var link: String? = null
            get() {
                if (path != null && fileName != null) {
                    // The three parts are joined with no separator inserted between them.
                    return TrendSession.instance.links.IMAGES_URL + path + fileName
                }
                return null
            }
    }
}
