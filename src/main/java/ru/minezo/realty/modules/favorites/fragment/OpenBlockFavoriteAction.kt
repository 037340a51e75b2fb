/*
 * Opens BlockContainerActivity for a favourite block: a Bundle is filled with the block id and UTM
 * message, then attached to the intent as its extras.
 */
package ru.minezo.realty.modules.favorites.fragment

import android.content.Intent
import android.os.Bundle

import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.core.base.BaseActivity

import calleren.api.apartments.model.FavoriteListApiDTO

internal class OpenBlockFavoriteAction(
    private val fragment: FavoriteFragment
) : (FavoriteListApiDTO.FavoriteListBlockDTO, String?) -> Unit {
    override fun invoke(block: FavoriteListApiDTO.FavoriteListBlockDTO, messageUtm: String?) {
        val data = Bundle()
        data.putString("BLOCK_ID", block.id)
        // The same block id is stored a second time, under the key held in the fragment's mTARGET
        // field.
        data.putString(fragment.mTARGET, block.id)
        // As in FavoriteFlatOpener, the UTM key falls back to "empty" when the fragment has no
        // activity.
        data.putString((fragment.activity as BaseActivity?)?.FAVORITE_OPEN_ID ?: "empty", messageUtm)
        val intent = Intent(fragment.context, BlockContainerActivity::class.java)
        intent.putExtras(data)
        fragment.startActivity(intent)
    }
}
