/*
 * Holds the serializable models for a banner response: a wrapper carrying either an error or data,
 * a data block with a list of banners, and the banners with their images. Two transient properties
 * are worked out on every read from the current session rather than stored: a banner's site link
 * and an image's full address.
 */
package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import calleren.api.apartments.model.TrueError

class UspApiDTO {

    @Serializable
    class UspDTO (
        var error: TrueError? = null,
        var data: UspDataDTO? = null
    )

    /**
     * When keys are missing from the JSON, isMain falls back to true and banners to an empty list.
     */
    @Serializable
    class UspDataDTO (
        @SerialName("_id")
        var id: String? = null,

        @SerialName("is_main")
        var isMain: Boolean = true,

        var city: String? = null,
        var name: String? = null,
        var banners: MutableList<UspBannersDTO>? = mutableListOf()
    )

    @Serializable
    class UspBannersDTO (
        @SerialName("_id")
        var id: String? = null,

        var image: MutableList<UspBannersImageDTO>? = null,

        @SerialName("url_text")
        var urlText: String? = null,

        var url: String? = null,
        var title: String? = null,
        var name: String? = null,
        var type: String? = null,
        var priority: String? = null
    ) {
        // Full site link built from the relative url, depending on environment and city
        @Transient
        var deepLink: String? = null
            get() {
                url?.let {
                    val sb = StringBuilder("")

                    if (TrendSession.getInstance().isProduct) {
                        sb.append("https://")
                    } else {
                        sb.append("http://")
                    }

                    // Only the Moscow city gets the "msk." subdomain prefix; other cities use the
                    // bare host.
                    if (TrendApi().city == TrendApi.cityMoscow)
                        sb.append("msk.")

                    if (TrendSession.getInstance().isProduct) {
                        sb.append("homes.example")
                    } else {
                        sb.append("homes-dev.example")
                    }

                    sb.append(url ?: "/")

                    return sb.toString()
                }

                return null
            }
    }

    @Serializable
    class UspBannersImageDTO (
        var path: String? = null,

        @SerialName("file_name")
        var fileName: String? = null
    ) {
        @Transient
        var link: String? = null
            get() {
                // Both parts must be present, or the link is null.
                if (path != null && fileName != null)
                    // The parts are joined with no separator, so the slash must already be in path
                    // or fileName.
                    return TrendSession.getInstance().links.IMAGES_URL + path + fileName

                return null
            }
    }
}
