/*
 * A labelled field that shows a name and an optional value, switching between two layouts: with no
 * value only txtName holds the name, and with a value the name moves up into txtHint beside
 * txtValue and a clear button. Setting nameText or valueText drives these switches through setName
 * and setValue. setValue plays show or hide animations only when the value crosses between empty
 * and non-empty. XML attributes are read once in init, before the clear button is wired. The clear
 * button first calls the registered listener and then, unless turned off via setClearListener,
 * resets valueText to null, which runs the same empty-value path.
 */
package ru.minezo.realty.customview.TwoDataView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.view_two_dataview.view.*

import ru.minezo.realty.R

class TwoDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only MAIN and BOTTOM change anything in setStyle; TOP and MIDDLE leave the background as it
     * is.
     */
    enum class STYLESTYPE { MAIN, TOP, MIDDLE, BOTTOM }

    private var isClearable = true
    /**
     * Called on each enabled clear click, before the optional automatic reset of valueText.
     */
    private var clearListeners: ru.minezo.realty.core.customview.twodataview.ClearListener? = null
    private var autoClearValue = true

    /**
     * Read only in init to zero the container padding; changing it later has no effect.
     */
    var tdvClearMargins = false

    var nameText: String? = null
        set(value) {
            field = value
            setName(value)
        }

    var valueText: String? = null
        set(value) {
            // setValue runs before field is assigned so it receives the previous value and can
            // tell whether the value appeared or vanished.
            setValue(field, value)
            field = value
        }

    init {
        inflate(context, R.layout.view_two_dataview, this)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TwoDataView, defStyleAttr, 0)

        // Indices into R.styleable.TwoDataView
        isClearable = attributes.getBoolean(1, true)
        // nameText is set before valueText so the value path already has the name to copy into
        // txtHint or txtName.
        nameText = attributes.getString(4)
        valueText = attributes.getString(8)
        tdvClearMargins = attributes.getBoolean(0, false)
        // Values 0 and 3 select the same drawables as MAIN and BOTTOM in setStyle; any other value
        // keeps the layout's own background.
        @Suppress("DEPRECATION") when(attributes.getInt(5, 0)) {
            0 -> viewMain.background = ContextCompat.getDrawable(context, R.drawable.bottom_line_tdv)
            3 -> viewMain.background = ContextCompat.getDrawable(context, R.drawable.white_drawable_tdv)
        }
        if(tdvClearMargins) viewContainer.setPadding(0,0,0,0)

        val long = attributes.getBoolean(3, false)

        // Every attribute read must happen before recycle, which is why the long flag is pulled
        // out just above.
        attributes.recycle()

        // Long values wrap to at most five lines; otherwise the value is cut to a single line.
        if(long) {
            txtValue.isSingleLine = false
            txtValue.maxLines = 5
        } else {
            txtValue.isSingleLine = true
            txtValue.maxLines = 1
        }

        if (isClearable) {
            btnClearValue.setOnClickListener{
                // The button stays clickable while disabled, since setEnabled only makes it
                // transparent, so this guard is what blocks clearing.
                if(!isEnabled) return@setOnClickListener

                clearListeners?.clear()
                if (autoClearValue) valueText = null
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {

        if(enabled) {
            txtHint.alpha = 1f
            txtValue.alpha = 1f
            txtName.alpha = 1f
            btnClearValue.alpha = 1f
        } else {
            txtHint.alpha = 0.5f
            txtValue.alpha = 0.5f
            txtName.alpha = 0.5f
            btnClearValue.alpha = 0f
        }

        super.setEnabled(enabled)

    }

    fun setStyle(style: STYLESTYPE) {
        @Suppress("DEPRECATION") when(style) {
            STYLESTYPE.MAIN -> viewMain.background = ContextCompat.getDrawable(context, R.drawable.bottom_line_tdv)
            STYLESTYPE.BOTTOM -> viewMain.background = ContextCompat.getDrawable(context, R.drawable.white_drawable_tdv)
            else -> {}
        }
    }

    private fun setName(name: String?) {
        // A null name shows an empty txtName and hides value and button, whatever valueText holds.
        if (name == null) {
            txtHint.visibility = View.GONE
            txtValue.visibility = View.GONE
            btnClearValue.visibility = View.GONE
            txtName.visibility = View.VISIBLE
            txtName.text = name
            txtHint.text = null
        } else {
            txtHint.visibility = View.VISIBLE
            // Value visibility still follows valueText, so renaming a filled field keeps the value
            // shown.
            txtValue.visibility = if (valueText.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (isClearable) btnClearValue.visibility = View.VISIBLE
            else btnClearValue.visibility = View.GONE
            txtName.visibility = View.GONE
            txtName.text = null
            txtHint.text = name
        }
    }

    private fun setValue(oldValue: String?, value: String?) {
        if(value.isNullOrEmpty()) {
            // Going from non-empty to empty leaves the clear button visible here; animateHideHint
            // hides it in its end callback so it can fade out first.
            if(!oldValue.isNullOrEmpty()) {
                animateHideHint()
            } else {
                btnClearValue.visibility = View.GONE
            }
            txtHint.visibility = View.GONE
            txtValue.visibility = View.GONE
            txtName.visibility = View.VISIBLE
            txtName.text = nameText
            txtHint.text = null
            txtValue.text = value
        } else {
            // Only an empty-to-filled change animates; replacing one value with another just
            // updates the text.
            if(oldValue.isNullOrEmpty()) {
                animateShowHint()
            }
            txtHint.visibility = View.VISIBLE
            txtValue.visibility = View.VISIBLE
            if (isClearable) btnClearValue.visibility = View.VISIBLE
            txtName.visibility = View.GONE
            txtName.text = null
            txtHint.text = nameText
            txtValue.text = value
        }
    }

    fun setClearListener(clear: Boolean = true, listener: ru.minezo.realty.core.customview.twodataview.ClearListener?) {
        // With clear set to false the listener alone decides what happens to the value.
        clearListeners = listener
        autoClearValue = clear
    }

    fun animateShowHint() {
        // Cancelling running animations first stops a quick fill-then-clear from leaving a
        // half-played animation in place.
        imgClearValue.animation?.cancel()
        txtName.animation?.cancel()
        txtHint.animation?.cancel()

        if(isClearable) {
            val clear_button_show = android.view.animation.AnimationUtils.loadAnimation(
                imgClearValue.context,
                R.anim.clear_button_show
            )
            imgClearValue.startAnimation(clear_button_show)
        }

        val hint_show = android.view.animation.AnimationUtils.loadAnimation(
            txtHint.context,
            R.anim.tsd_hint_show
        )
        txtHint.startAnimation(hint_show)
    }

    fun animateHideHint() {
        imgClearValue.animation?.cancel()
        txtName.animation?.cancel()
        txtHint.animation?.cancel()

        if(isClearable) {
            val clear_button_hide = android.view.animation.AnimationUtils.loadAnimation(
                imgClearValue.context,
                R.anim.clear_button_hide
            )
            clear_button_hide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // Hides the whole button container only once the fade-out finishes, looking it
                    // up by id at that moment.
                    findViewById<FrameLayout>(R.id.btnClearValue)?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}

            })
            imgClearValue.startAnimation(clear_button_hide)
        }

        val hint_hide = android.view.animation.AnimationUtils.loadAnimation(
            txtName.context,
            R.anim.tsd_hint_hide
        )
        txtName.startAnimation(hint_hide)
    }

    fun setWarning(warning: Boolean) {
        if(warning) {
            imgWarning.visibility = View.VISIBLE
            // The warning icon takes the clear icon's place; turning the warning off restores the
            // clear icon only for clearable views.
            imgClearValue.visibility = View.GONE
        } else {
            imgWarning.visibility = View.GONE
            if(isClearable) imgClearValue.visibility = View.VISIBLE
        }
    }

}
