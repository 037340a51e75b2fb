package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import calleren.api.apartments.model.ShareFavoriteApiDTO

/**
 * Builds the share link of favorites from [ShareFavoriteApiDTO.ShareFavoriteDTO].
 * @param success handler for success result
 */
internal class ShareFavoriteLinkHandler(
    private val success: (String) -> Unit
) : (ShareFavoriteApiDTO.ShareFavoriteDTO) -> Unit {

    /**
     * Builds the link for the current environment and city.
     * Run [success] with the link.
     */
    override fun invoke(result: ShareFavoriteApiDTO.ShareFavoriteDTO) {
        val mainUrl = StringBuilder()

        if (TrendSession.instance.isProduct()) {
            mainUrl.append("https://")
        } else {
            mainUrl.append("http://")
        }

        if (result.data?.city == TrendApi.cityMoscow) {
            mainUrl.append("msk.")
        }

        if (TrendSession.instance.isProduct()) {
            mainUrl.append("listings.example/favorites/")
        } else {
            mainUrl.append("listings-test.example/favorites/")
        }

        // With no id, the link ends at "favorites/".
        mainUrl.append(result.data?.id.orEmpty())

        success(mainUrl.toString())
    }
}
