/*
 * Reformats an edit field with a DecimalFormat after every change and keeps the cursor at the same
 * offset from the end of the text.
 */
package ru.minezo.realty.modules.filters.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import java.text.DecimalFormat

class DecimalTextWatcher(
    private val editText: EditText,
    private val decimalFormat: DecimalFormat
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

    }

    override fun afterTextChanged(s: Editable) {
        editText.removeTextChangedListener(this)
        try {
            val inilen = editText.text.length
            // Strip existing grouping separators so the text parses as a plain number; with a
            // comma separator, "1,2345" becomes "12345".
            val v = s.toString().replace(
                decimalFormat.decimalFormatSymbols.groupingSeparator.toString(),
                ""
            )
            // Unparsable or empty text throws, so the field is left as typed.
            val n = decimalFormat.parse(v)
            val cp = editText.selectionStart
            editText.setText(decimalFormat.format(n))
            // Shift the cursor by the change in length, for example "1234" with the cursor at 4
            // becomes "1,234", so the cursor moves to 4 + 5 - 4 = 5.
            val newPos = cp + editText.text.length - inilen
            if (newPos >= 0 && newPos <= editText.text.length)
                editText.setSelection(newPos)
            else
                editText.setSelection(editText.text.length - 1)
        } catch (nfe: java.lang.Exception) {

        }
        editText.addTextChangedListener(this)
    }
}
