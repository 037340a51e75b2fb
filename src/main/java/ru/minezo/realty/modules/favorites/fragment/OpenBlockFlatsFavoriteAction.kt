package ru.minezo.realty.modules.favorites.fragment

import android.content.Intent
import ru.minezo.realty.block.activity.BlockFlatsActivity
import ru.minezo.realty.core.base.BaseActivity

import calleren.api.apartments.model.FavoriteListApiDTO

/**
 * Opens the flats of a favourite block in BlockFlatsActivity, with its own filter target
 * (block id + "-1").
 */
internal class OpenBlockFlatsFavoriteAction(
    private val fragment: FavoriteFragment
) : (FavoriteListApiDTO.FavoriteListBlockDTO, String) -> Unit {
    override fun invoke(block: FavoriteListApiDTO.FavoriteListBlockDTO, messageUtm: String) {
        val intent = Intent(fragment.context, BlockFlatsActivity::class.java)
        intent.putExtra(fragment.mTARGET, block.id + "-1")
        intent.putExtra(BlockFlatsActivity.BLOCK_ID, block.id)
        // With no activity attached, the UTM goes under the fallback key "empty".
        intent.putExtra((fragment.activity as BaseActivity?)?.FAVORITE_OPEN_ID ?: "empty", messageUtm)
        fragment.startActivity(intent)
    }
}
