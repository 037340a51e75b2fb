/*
 * Handles a failed block favorite request by marking the block as not favorite and showing the
 * unselected favorite icon in the given container.
 */
package ru.minezo.realty.ui.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import ru.minezo.realty.R
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

import calleren.api.model.BaseError

internal class BlockFavoriteIconUpdater(
    private val result: BlockSearchApiDTO.BlockSearchBlockDTO,
    private val parent: FrameLayout,
    private val anchor: View,
) : (BaseError) -> Unit {
    /**
     * The error is ignored. The drawable is loaded with the anchor view's context, and if the
     * container has no imgFavorite view, the icon update is skipped.
     */
    override fun invoke(error: BaseError) {
        result.isFavorite = false
        parent.findViewById<ImageView>(R.id.imgFavorite)
            ?.setImageDrawable(
                ContextCompat.getDrawable(
                    anchor.context,
                    R.drawable.ic_favorite_unselected_dark
                )
            )
    }
}
