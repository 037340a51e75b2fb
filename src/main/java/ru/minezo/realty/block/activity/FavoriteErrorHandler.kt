/*
 * Error callback for a failed favorite request. It flips the result's isFavorite flag, redraws the
 * favorite icon inside parent to match the new value, and sends only errorCode 100 to the
 * activity's networkError.
 */
package ru.minezo.realty.block.activity

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import ru.minezo.realty.block.R
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import calleren.api.model.BaseError

class FavoriteErrorHandler(
    private val result: BlockSearchApiDTO.BlockSearchBlockDTO,
    private val parent: FrameLayout,
    private val activity: InfrastructureActivity
) : ((BaseError) -> Unit) {

    override fun invoke(error: BaseError) {
        // Inverts whatever the flag holds now, so true becomes false before the icon below is
        // chosen.
        result.isFavorite = !result.isFavorite

        if(result.isFavorite) {
            parent.findViewById<ImageView>(R.id.imgFavorite)
                .setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_favorite_selected)
                )
        } else {
            parent.findViewById<ImageView>(R.id.imgFavorite)
                .setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_favorite_unselected)
                )
        }

        // Any other error code only reverts the flag and icon, with no message.
        when(error.errorCode){
            100 -> { activity.networkError(error, null, false) }
        }
    }
}
