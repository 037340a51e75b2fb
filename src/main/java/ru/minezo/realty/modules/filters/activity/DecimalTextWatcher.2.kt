package ru.minezo.realty.modules.filters.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat

/**
 * Reformats the field's number with the DecimalFormat's grouping after every edit and keeps the
 * cursor near where it was.
 */
class DecimalTextWatcher(private val editText: EditText, private val format: DecimalFormat) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        // Detached so the setText below does not call afterTextChanged again; it is always
        // reattached at the end, even when parsing throws.
        editText.removeTextChangedListener(this)
        try {
            val originalLength = editText.text.length
            val value = editable.toString().replace(
                format.decimalFormatSymbols.groupingSeparator.toString(),
                ""
            ) // strip grouping separators before parsing
            val n = format.parse(value)
            val cursorPosition = editText.selectionStart
            editText.setText(format.format(n))
            // Cursor shifts by the length change: if formatting adds one grouping separator (a
            // 4‑character entry becomes 5), a cursor at 4 moves to 5.
            val modified = editText.text.length - originalLength
            val newPosition = cursorPosition + modified
            if (newPosition <= 0 || newPosition > editText.text.length) {
                editText.setSelection(editText.text.length - 1)
            } else {
                editText.setSelection(newPosition)
            }
        } catch (ignored: Exception) {
        }
        editText.addTextChangedListener(this)
    }

}
