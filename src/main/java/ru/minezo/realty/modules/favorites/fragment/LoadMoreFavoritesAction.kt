package ru.minezo.realty.modules.favorites.fragment

import ru.minezo.realtympp.calleren.api.TrendApi

internal class LoadMoreFavoritesAction(
    private val fragment: FavoriteFragment
) : () -> Unit {
    override fun invoke() {
        // The success handler clears this once the page arrives.
        fragment.adapterFavorites?.isLoading = true
        // Untracks the previous page request before its reference is overwritten below.
        fragment.needMoreDisposable?.let { fragment.compositeDisposable.removeDisposable(it) }
        // Next page of 15, offset by the favourites already shown (not the questionnaire and
        // hidden-flats rows of the list)
        fragment.needMoreDisposable = TrendApi().apartments.getAllFavorites(
            fragment.self,
            15,
            fragment.adapterFavorites?.items?.size ?: 0,
            AppendFavoritesPageHandler(fragment),
            FavoritesPageErrorHandler(fragment)
        )
        fragment.needMoreDisposable?.let(fragment::addDisposable)
    }
}
