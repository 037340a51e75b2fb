/*
 * A checkable row view that inflates its own layout into itself, then sets a name text and a check
 * image from XML attributes. setOptionChecked and setOptionName change the same two child views
 * later at runtime. The child views exist only after inflation, so every lookup depends on init
 * running first.
 */
package ru.minezo.realty.core.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.minezo.realty.core.R

class OptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {

        inflate(context, R.layout.view_option_button, this)

        // Reads this view's custom styleable attributes from XML. The TypedArray must be recycled
        // when reading is done, which happens at the end of this method.
        val array = context.obtainStyledAttributes(attrs, R.styleable.OptionButton, defStyle, 0)

        val optionNameText = array.getString(R.styleable.OptionButton_optionButtonText)
        val isOptionChecked =  array.getBoolean(R.styleable.OptionButton_isOptionChecked, false)

        // A missing optionButtonText attribute gives null here, and the label falls back to empty
        // text.
        if (optionNameText != null){
            (findViewById<View>(R.id.nameText) as TextView).text = optionNameText
        } else {
            (findViewById<View>(R.id.nameText) as TextView).text = ""
        }

        // An unchecked option is INVISIBLE rather than GONE, so the check image keeps its space
        // and the label does not shift when the option is toggled.
        if (isOptionChecked){
            (findViewById<View>(R.id.imgChecked) as ImageView).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.imgChecked) as ImageView).visibility = View.INVISIBLE
        }

        array.recycle()
    }

    /**
     * Uses the same VISIBLE/INVISIBLE rule as init, so a checked state set in XML and one set in
     * code look the same.
     */
    fun setOptionChecked(checked: Boolean){
        if (checked){
            (findViewById<View>(R.id.imgChecked) as ImageView).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.imgChecked) as ImageView).visibility = View.INVISIBLE
        }
    }

    fun setOptionName(optionName: String?){
        (findViewById<View>(R.id.nameText) as TextView).text = optionName
    }

}
