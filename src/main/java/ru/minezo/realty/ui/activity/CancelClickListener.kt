package ru.minezo.realty.ui.activity

import ru.minezo.realty.core.customview.TrendCustomDialog

/**
 * Negative button of a TrendCustomDialog that only closes the dialog.
 */
class CancelClickListener : TrendCustomDialog.BtnClickListener {
    override fun onClick(dialog: TrendCustomDialog) {
        dialog.dismiss()
    }
}
