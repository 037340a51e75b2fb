/*
 * AlertDialog with a custom layout on a transparent window, whose title, message and buttons are
 * set through setters and applied in onCreate. Setters only store values, so they must be called
 * before the dialog is first shown, because onCreate runs once at that point. A null or blank
 * value hides the matching view. With only a positive text, btnDialogOk is shown; adding a
 * negative text hides btnDialogOk and shows viewButtons instead, while btnPositive has already
 * been given the positive text and listener.
 */
package ru.minezo.realty.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import kotlinx.android.synthetic.main.dialog_custom_obrilin.*
import ru.minezo.realty.R

class TrendCustomDialog(context: Context) : AlertDialog(context) {

    private var title: String? = null
    private var text: String? = null
    private var positiveButtonText: String? = null
    private var positiveButtonAction: BtnClickListener? = null
    private var negativeButtonText: String? = null
    private var negativeButtonAction: BtnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must precede super.onCreate and setContentView, since window features can only be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Clears the default window background so only the layout's drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_custom_obrilin)
        //TITLE
        title.takeIf { !it.isNullOrBlank() }?.let {
            txtTitle.visibility = View.VISIBLE
            txtTitle.text = title
        } ?: kotlin.run { txtTitle.visibility = View.GONE }

        //TEXT
        text.takeIf { !it.isNullOrBlank() }?.let {
            txtText.visibility = View.VISIBLE
            txtText.text = text
        } ?: kotlin.run { txtText.visibility = View.GONE }


        //BUTTON POSITIVE
        positiveButtonText.takeIf { !it.isNullOrBlank() }?.let {
            btnDialogOk.visibility = View.VISIBLE
            btnDialogOk.text = positiveButtonText
            // Listeners receive this dialog, and neither button dismisses it, so the callback must
            // call dismiss if needed.
            btnDialogOk.setOnClickListener { positiveButtonAction?.onClick(this) }

            btnPositive.text = positiveButtonText
            btnPositive.setOnClickListener { positiveButtonAction?.onClick(this) }


        } ?: kotlin.run { btnDialogOk.visibility = View.GONE }


        //BUTTON NEGATIVE
        negativeButtonText.takeIf { !it.isNullOrBlank() }?.let {
            // A negative button overrides the single-button case by hiding btnDialogOk and showing
            // the two-button row; this only works because the block runs after the positive one.
            btnDialogOk.visibility = View.GONE
            viewButtons.visibility = View.VISIBLE
            btnNegative.text = negativeButtonText
            btnNegative.setOnClickListener { negativeButtonAction?.onClick(this) }
        } ?: kotlin.run { viewButtons.visibility = View.GONE }
    }


    fun setTitle(title: String?) {
        this.title = title
    }

    fun setMessage(text: String?) {
        this.text = text
    }

    fun setPositiveButton(buttonText: String, clickListener: BtnClickListener) {
        positiveButtonText = buttonText
        positiveButtonAction = clickListener
    }

    fun setNegativeButton(buttonText: String, clickListener: BtnClickListener) {
        negativeButtonText = buttonText
        negativeButtonAction = clickListener
    }

    interface BtnClickListener {
        fun onClick(dialog: TrendCustomDialog)
    }
}
