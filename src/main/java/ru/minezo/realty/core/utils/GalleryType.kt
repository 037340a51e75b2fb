/*
 * Groups constant string keys for gallery settings. Each value equals its name, except PADDINGS,
 * whose text differs.
 */
package ru.minezo.realty.core.utils

class GalleryType {
    companion object{
        const val TITLE = "TITLE"
        const val SUBTITLE = "SUBTITLE"
        const val LINKS = "LINKS"
        const val PADDINGS = "PADDINGS_IMAGES"
        const val CHAT_LINK = "CHAT_LINK"
        const val START_POSITION = "START_POSITION"
        const val IS_BOTTOM_BUTTONS_VISIBLE = "IS_BOTTOM_BUTTONS_VISIBLE"
    }
}
