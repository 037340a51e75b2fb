package ru.minezo.realty.ui.activity

import android.widget.EditText

/**
 * The patronymic field takes the same characters as the name.
 */
class LastnameTextWatcher(edit: EditText) : NameTextWatcher(edit)
