package ru.minezo.realty.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps only Latin and Cyrillic letters, hyphens and spaces in a name field, like the name screen
 * of the sign-in.
 */
open class NameTextWatcher(private val edit: EditText) : TextWatcher {
    private val notAllowed = "[^A-Za-z\u0410-\u044f\u0451\u0401\\- ]".toRegex()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        if (text.contains(notAllowed)) {
            // setText runs this watcher again, and the second pass finds nothing to strip.
            edit.setText(text.replace(notAllowed, ""))
            edit.setSelection(edit.text?.length ?: 0)
        }
    }
}
