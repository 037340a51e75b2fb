package ru.minezo.realty.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import ru.minezo.realty.R

/**
 * The name may not be left blank: the sheet's input layout shows an error while it is, and the
 * ready button refuses to confirm while the error is set.
 */
class NameWithErrorTextWatcher(private val edit: EditText, private val view: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        view.findViewById<TextInputLayout>(R.id.ilText).error =
            if (edit.text.isNullOrBlank()) "Введите имя" else null
    }
}
