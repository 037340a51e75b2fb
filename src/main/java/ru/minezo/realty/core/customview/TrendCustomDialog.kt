/*
 * A custom alert dialog whose title, message and buttons are stored by the setters and applied
 * only in onCreate. The setters therefore have to be called before the dialog is first shown.
 * Blank or null values hide the matching view. A negative button switches the layout from a single
 * OK button to a row with positive and negative buttons. Click listeners receive the dialog itself
 * and do not dismiss it, so dismissing is up to the listener.
 */
package ru.minezo.realty.core.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import ru.minezo.realty.core.R

class TrendCustomDialog(context: Context) : AlertDialog(context) {

    private var title: String? = null
    private var text: String? = null
    private var negativeButtonText: String? = null
    private var positiveButtonText: String? = null
    private var positiveButtonAction: BtnClickListener? = null
    private var negativeButtonAction: BtnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Removing the title feature has to happen before super.onCreate and setContentView,
        // because window features cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // A transparent window background lets the custom layout's own shape and corners show
        // through instead of the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_custom_obrilin)

        if (title.isNullOrBlank()) {
            findViewById<TextView>(R.id.txtTitle)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.txtTitle)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtTitle)!!.text = title
        }
        if (text.isNullOrBlank()) {
            findViewById<TextView>(R.id.txtText)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.txtText)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtText)!!.text = text
        }
        // Positive text is written both to the single OK button and to btnPositive in the
        // two-button row, because which of them is visible is decided only by the negative-button
        // check below.
        if (positiveButtonText.isNullOrBlank()) {
            findViewById<TextView>(R.id.btnDialogOk)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.btnDialogOk)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.btnDialogOk)!!.text = positiveButtonText
            findViewById<TextView>(R.id.btnDialogOk)!!.setOnClickListener { positiveButtonAction?.onClick(this) }
            findViewById<MaterialButton>(R.id.btnPositive)!!.text = positiveButtonText
            findViewById<MaterialButton>(R.id.btnPositive)!!.setOnClickListener { positiveButtonAction?.onClick(this) }
        }
        // Without negative text the two-button row is hidden, leaving only the single OK button.
        // With negative text, that single button is hidden and the row is shown instead.
        if (negativeButtonText.isNullOrBlank()) {
            findViewById<LinearLayout>(R.id.viewButtons)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.btnDialogOk)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.viewButtons)!!.visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.btnNegative)!!.text = negativeButtonText
            findViewById<MaterialButton>(R.id.btnNegative)!!.setOnClickListener { negativeButtonAction?.onClick(this) }
        }
    }
    /**
     * Only stores the title; it has no effect on a dialog that has already been created, because
     * the value is read only in onCreate.
     */
    fun setTitle(title: String?) {
       this.title = title
    }

    fun setMessage(text: String?) {
        this.text = text
    }

    /**
     * Stores the label and listener together. A blank label hides the positive buttons in
     * onCreate, and the listener is then never attached.
     */
    fun setPositiveButton(buttonText: String, clickListener: BtnClickListener) {
        this.positiveButtonText = buttonText
        this.positiveButtonAction = clickListener
    }

    fun setNegativeButton(buttonText: String, clickListener: BtnClickListener) {
        this.negativeButtonText = buttonText
        this.negativeButtonAction = clickListener
    }

    /**
     * Called with the dialog instance, so a listener can dismiss it or read its state.
     */
    interface BtnClickListener{
        fun onClick(dialog: TrendCustomDialog)
    }
}
