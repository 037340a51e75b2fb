package ru.minezo.realty.modules.favorites.fragment

import ru.minezo.realtympp.calleren.api.TrendApi

import calleren.api.apartments.model.FavoriteListApiDTO

/**
 * Removes a favourite block on the server, as RemoveFavoriteFlatAction does for flats. The list
 * only changes through the callback.
 */
internal class RemoveFavoriteBlockAction(
    private val fragment: FavoriteFragment
) : (Int, FavoriteListApiDTO.FavoriteListElementsDTO, FavoriteListApiDTO.FavoriteListBlockDTO) -> Unit {
    override fun invoke(
        pos: Int,
        item: FavoriteListApiDTO.FavoriteListElementsDTO,
        block: FavoriteListApiDTO.FavoriteListBlockDTO
    ) {
        fragment.compositeDisposable.addDisposable(
            TrendApi().apartments.removeBlockFromFavorite(
                block.favoriteId ?: "",
                RemoveFavoriteFlatCallback(fragment, item)
            )
        )
    }
}
