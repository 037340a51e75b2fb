package ru.minezo.realtympp.calleren.helpers

/**
 * One chip of the chosen filters: which filter it shows (id), its short and long text, and what
 * removing it does.
 */
class TagDetail {
    var id: String? = null
    var tagName: String? = null
    var tagFilterName: String? = null
    var listener: TagClickListener? = null

    interface TagClickListener {
        fun click()
    }
}
