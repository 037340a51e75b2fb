/*
 * Reports a failed favourites page load through the fragment's networkError, handing it a retry
 * action that invokes the adapter's needMoreListener.
 */
package ru.minezo.realty.modules.favorites.fragment

import calleren.api.model.BaseError

internal class FavoritesPageErrorHandler(
    private val fragment: FavoriteFragment
) : (BaseError) -> Unit {
    override fun invoke(error: BaseError) {
        fragment.networkError(
            error,
            { fragment.adapterFavorites?.needMoreListener?.invoke() },
            false
        )
    }
}
