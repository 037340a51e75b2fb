package ru.minezo.realty.core.utils.htmlparser

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import org.xml.sax.XMLReader
import java.util.ArrayDeque

/**
 * Draws the renamed list tags (UL_TAG, OL_TAG, LI_TAG): each item on its own line, with a bullet
 * in an unordered list and "1. ", "2. " … in an ordered one, indented by the nesting depth.
 */
class ListTagHandler : Html.TagHandler {
    /** One entry per open list: an empty array for an unordered list, else the next number. */
    private val lists = ArrayDeque<IntArray?>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            UL_TAG -> if (opening) lists.push(IntArray(0)) else lists.pollFirst()
            OL_TAG -> if (opening) lists.push(intArrayOf(1)) else lists.pollFirst()
            LI_TAG -> if (opening) {
                newLine(output)
                val counter = lists.peekFirst()
                val mark: Mark = if (counter == null || counter.isEmpty()) BulletListItem() else NumberListItem(counter[0]++)
                output.setSpan(mark, output.length, output.length, Spanned.SPAN_MARK_MARK)
            } else {
                newLine(output)
                closeItem(output)
            }
        }
    }

    private fun newLine(output: Editable) {
        if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
    }

    private fun closeItem(output: Editable) {
        val mark = output.getSpans(0, output.length, Mark::class.java).lastOrNull() ?: return
        val start = output.getSpanStart(mark)
        output.removeSpan(mark)
        if (start < 0 || start == output.length) return
        val indent = INDENT * (lists.size - 1).coerceAtLeast(0)
        when (mark) {
            is NumberListItem -> {
                output.insert(start, "${mark.number}. ")
                output.setSpan(LeadingMarginSpan.Standard(indent + INDENT), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            else -> {
                if (indent > 0) output.setSpan(LeadingMarginSpan.Standard(indent), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                output.setSpan(BulletSpan(INDENT), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    companion object {
        private const val INDENT = 20
    }
}
