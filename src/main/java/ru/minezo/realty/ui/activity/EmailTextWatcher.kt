package ru.minezo.realty.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import ru.minezo.realty.R

/**
 * The format error shown by the ready button goes away as soon as the e-mail is edited; the
 * button checks the format again.
 */
class EmailTextWatcher(private val view: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        view.findViewById<TextInputLayout>(R.id.ilText).error = null
    }
}
