/*
 * Turns HTML strings into Spanned text for Android views, rewriting span, strong and list tags
 * before parsing so that lists reach ListTagHandler under the custom names declared below.
 */
package ru.minezo.realty.core.utils.htmlparser

import android.text.SpannableString
import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String?.deleteAllATagsFromHtml(): String {
    // Each anchor, its text and the whitespace around it are removed; for example "a <a
    // href=x>b</a> c" becomes "ac", and null yields an empty string.
    return this?.replace("\\s*<a.*?</a>\\s*".toRegex(), "") ?: ""
}

/**
 * @return an HTML representation as [Spanned], or an empty [Spanned] for null.
 */
fun String?.htmlToSpannable(): Spanned {
    if (this == null) return SpannableString("")

    val html = this.replace("<span", "<font")
        .replace("<span>", "<font>")
        .replace("</span>", "</font>")
        .replace("<strong>", "")
        .replace("</strong>", "")
        .replace("(?i)<ul[^>]*>".toRegex(), "<$UL_TAG>")
        .replace("(?i)</ul>".toRegex(), "</$UL_TAG>")
        .replace("(?i)<ol[^>]*>".toRegex(), "<$OL_TAG>")
        .replace("(?i)</ol>".toRegex(), "</$OL_TAG>")
        .replace("(?i)<li[^>]*>".toRegex(), "<$LI_TAG>")
        .replace("(?i)</li>".toRegex(), "</$LI_TAG>")

    return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, null, ListTagHandler())
}

const val UL_TAG = "unordered"
const val OL_TAG = "ordered"
const val LI_TAG = "listitem"
