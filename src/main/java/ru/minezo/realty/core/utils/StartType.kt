/*
 * Holds string keys for start-up arguments and state, plus a nested enum naming six bottom-bar
 * sections.
 */
package ru.minezo.realty.core.utils

class StartType {
    companion object{
        const val STARTED_FRAGMENT = "STARTED_FRAGMENT"
        const val SEARCHSTARTMAP = "SEARCH_START_MAP"
        const val SEARCHSTARTMAP_BLOCK_ID = "SEARCHSTARTMAPBLOCKID"
        const val STATE_HELPER = "helper"

        enum class BOTTOM_FRAGMENT{
            SEARCH,
            AR,
            MORTGAGE,
            FAVORITE,
            MORE,
            CHAT
        }
    }
}
