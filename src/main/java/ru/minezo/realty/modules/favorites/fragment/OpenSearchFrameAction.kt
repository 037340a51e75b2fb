package ru.minezo.realty.modules.favorites.fragment

import ru.minezo.realty.core.utils.StartType
import ru.minezo.realty.ui.activity.MainActivity

internal class OpenSearchFrameAction(
    private val fragment: FavoriteFragment
) : () -> Unit {
    /**
     * Switches the hosting MainActivity to its search bottom frame, setting currentFrame to SEARCH
     * before calling changeBottomMenuFrame; with no activity attached, nothing happens.
     */
    override fun invoke() {
        (fragment.activity as MainActivity?)?.let {
            it.currentFrame = StartType.Companion.BOTTOM_FRAGMENT.SEARCH
            it.changeBottomMenuFrame()
        }
    }
}
