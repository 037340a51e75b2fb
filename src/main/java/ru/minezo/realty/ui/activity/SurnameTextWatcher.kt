package ru.minezo.realty.ui.activity

import android.widget.EditText

/**
 * The surname field takes the same characters as the name.
 */
class SurnameTextWatcher(edit: EditText) : NameTextWatcher(edit)
