/*
 * A labelled value field: with no value only the name line shows, and once a value is set the name
 * moves to a small hint line above the value, next to an optional clear button. Styled attributes
 * read in init set clearability, texts, background, padding and whether the value wraps. The
 * nameText and valueText setters call setName and setValue, which switch the visibility of
 * txtName, txtHint, txtValue and btnClearValue. setValue also animates the change between an empty
 * and a non-empty value. Tapping clear notifies the ClearListener and, unless setClearListener
 * turned it off, sets valueText to null.
 */
package ru.minezo.realty.core.customview.twodataview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.minezo.realty.core.R

class TwoDataView : FrameLayout {

    private var isClearable: Boolean = true
    /**
     * Read only in init, so assigning it later does not change the padding.
     */
    var tdvClearMargins: Boolean = false

    // заголовока
    var nameText: String? = null
        set(value) {
            field = value
            setName(value)
        }

    // значение
    var valueText: String? = null
        set(value) {
            // setValue gets the old field before it is replaced so it can detect an empty to
            // non-empty change; assigning first would make both arguments equal and skip the
            // animations.
            setValue(field, value)
            field = value
        }

    /**
     * The valueText property already generates a JVM setter named setValueText(String), so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("assignValueText")
    fun setValueText(value: String?) { valueText = value }

    // Callback
    private var clearListeners: ClearListener? = null
    /**
     * When false, the clear button only notifies the listener and leaves valueText as it is.
     */
    private var autoClearValue = true

    constructor(context: Context) :
        this(context, null)

    constructor(context: Context, attrs: AttributeSet?) :
        this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    ) {
        init(attrs, defStyleAttrs)
    }

    private fun init(attrs: AttributeSet?, defstyle: Int) {
        // Must run first: every findViewById call below and in the setters needs the inflated
        // children.
        inflate(context, R.layout.view_two_dataview, this)

        // Load attributes
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.TwoDataView, defstyle, 0
        )

        // Read before nameText and valueText are assigned, because setName and setValue check
        // isClearable.
        isClearable = array.getBoolean(R.styleable.TwoDataView_tdvClearable, true)
        nameText = array.getString(R.styleable.TwoDataView_tdvNameText)
        // Assigned after nameText because setValue copies nameText into the name or hint line. The
        // old field is null here, so a non-empty attribute value plays the show animation.
        valueText = array.getString(R.styleable.TwoDataView_tdvValueText)
        tdvClearMargins = array.getBoolean(R.styleable.TwoDataView_tdvClearMargins, false)
        // Only modes 0 and 3 replace the background; any other value keeps the layout's own
        // background.
        when (array.getInt(R.styleable.TwoDataView_tdvShowMode, 0)) {
            0 -> {
                findViewById<LinearLayout>(R.id.viewMain).background =
                    ContextCompat.getDrawable(context, R.drawable.bottom_line_tdv)
            }
            3 -> {
                findViewById<LinearLayout>(R.id.viewMain).background =
                    ContextCompat.getDrawable(context, R.drawable.white_drawable_tdv)
            }
        }
        if (tdvClearMargins) {
            findViewById<LinearLayout>(R.id.viewContainer).setPadding(0, 0, 0, 0)

        }

        // Если True - Активирует многострочный режим
        val mMultilineValue = array.getBoolean(R.styleable.TwoDataView_tdvMultilineValue, false)
        // The array must not be read after recycle, so the multiline flag is read just before it.
        array.recycle()

        if (mMultilineValue) {
            findViewById<TextView>(R.id.txtValue).isSingleLine = false
            findViewById<TextView>(R.id.txtValue).maxLines = 5
        } else {
            findViewById<TextView>(R.id.txtValue).isSingleLine = true
            findViewById<TextView>(R.id.txtValue).maxLines = 1
        }

        // When not clearable no click listener is attached, so tapping the button area does
        // nothing.
        if (isClearable) {
            findViewById<FrameLayout>(R.id.btnClearValue).setOnClickListener {
                // setEnabled(false) only makes the button fully transparent with alpha 0, so it
                // can still be tapped; this check makes it ignore taps.
                if (!isEnabled)
                    return@setOnClickListener

                // The listener runs before the value is cleared, so it can still read the old
                // valueText.
                clearListeners?.clear()
                if (autoClearValue)
                    // Goes through the property setter, so the hide animation plays and the name
                    // line returns.
                    valueText = null
            }
        }
    }

    /**
     * Dims the texts to half opacity and hides the clear button with alpha instead of visibility,
     * so the layout does not shift.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            findViewById<TextView>(R.id.txtHint).alpha = 1.0f
            findViewById<TextView>(R.id.txtValue).alpha = 1.0f
            findViewById<TextView>(R.id.txtName).alpha = 1.0f
            findViewById<FrameLayout>(R.id.btnClearValue).alpha = 1.0f
        } else {
            findViewById<TextView>(R.id.txtHint).alpha = 0.5f
            findViewById<TextView>(R.id.txtValue).alpha = 0.5f
            findViewById<TextView>(R.id.txtName).alpha = 0.5f
            findViewById<FrameLayout>(R.id.btnClearValue).alpha = 0.0f
        }
        super.setEnabled(enabled)
    }

    /**
     * TOP and MIDDLE leave the background unchanged; MAIN and BOTTOM use the same drawables as
     * show modes 0 and 3.
     */
    fun setStyle(style: STYLESTYPE) {
        when (style) {
            STYLESTYPE.MAIN -> {
                findViewById<LinearLayout>(R.id.viewMain).background =
                    ContextCompat.getDrawable(context, R.drawable.bottom_line_tdv)
            }
            STYLESTYPE.BOTTOM -> {
                findViewById<LinearLayout>(R.id.viewMain).background =
                    ContextCompat.getDrawable(context, R.drawable.white_drawable_tdv)
            }
            else -> {}
        }
    }


    /**
     * A null name shows only the empty name line. A non-null name goes to the hint line; the value
     * line stays shown only while valueText is set.
     */
    private fun setName(name: String?) {
        if (name == null) {
            findViewById<TextView>(R.id.txtHint).visibility = View.GONE
            findViewById<TextView>(R.id.txtValue).visibility = View.GONE
            findViewById<FrameLayout>(R.id.btnClearValue).visibility = View.GONE
            findViewById<TextView>(R.id.txtName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtName).text = name
            findViewById<TextView>(R.id.txtHint).text = null
        } else {
            findViewById<TextView>(R.id.txtHint).visibility = View.VISIBLE
            // During init valueText is still null when this runs, so the value line stays hidden
            // until a value is assigned.
            findViewById<TextView>(R.id.txtValue).visibility = if (valueText.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (isClearable)
                findViewById<FrameLayout>(R.id.btnClearValue).visibility = View.VISIBLE
            else
                findViewById<FrameLayout>(R.id.btnClearValue).visibility = View.GONE
            findViewById<TextView>(R.id.txtName).visibility = View.GONE
            findViewById<TextView>(R.id.txtName).text = null
            findViewById<TextView>(R.id.txtHint).text = name
        }
    }

    /**
     * Example: null to "abc" plays the show animation and puts nameText in the hint above "abc";
     * "abc" to null plays the hide animation; null to "" skips the animation and hides the button
     * at once.
     */
    private fun setValue(oldValue: String?, value: String?) {
        if (value.isNullOrEmpty()) {
            if (!oldValue.isNullOrEmpty())
                // When clearable, the button is hidden only when the clear_button_hide animation
                // ends; when not clearable, its visibility is left unchanged here.
                animateHideHint()
            else
                findViewById<FrameLayout>(R.id.btnClearValue).visibility = View.GONE

            findViewById<TextView>(R.id.txtHint).visibility = View.GONE
            findViewById<TextView>(R.id.txtValue).visibility = View.GONE
            findViewById<TextView>(R.id.txtName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtName).text = nameText
            findViewById<TextView>(R.id.txtHint).text = null
            findViewById<TextView>(R.id.txtValue).text = value
        } else {
            if (oldValue.isNullOrEmpty())
                animateShowHint()

            findViewById<TextView>(R.id.txtHint).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtValue).visibility = View.VISIBLE
            // A non-clearable view leaves the button's visibility as it is.
            if (isClearable) {
                findViewById<FrameLayout>(R.id.btnClearValue).visibility = View.VISIBLE
            }

            findViewById<TextView>(R.id.txtName).visibility = View.GONE
            findViewById<TextView>(R.id.txtName).text = null
            findViewById<TextView>(R.id.txtHint).text = nameText
            findViewById<TextView>(R.id.txtValue).text = value
        }
    }

    /**
     * Holds a single listener: a new call replaces the previous one, and null removes it.
     */
    fun setClearListener(autoClearValue: Boolean = true, listener: ClearListener?) {
        this.clearListeners = listener
        this.autoClearValue = autoClearValue
    }

    fun animateShowHint() {

        // Animations still running on all three views are cancelled first, so quick set and clear
        // calls do not stack.
        findViewById<ImageView>(R.id.imgClearValue).animation?.cancel()
        findViewById<TextView>(R.id.txtName).animation?.cancel()
        findViewById<TextView>(R.id.txtHint).animation?.cancel()

        if (isClearable) {
            val mAn = AnimationUtils.loadAnimation(
                findViewById<ImageView>(R.id.imgClearValue).context,
                R.anim.clear_button_show
            )
            findViewById<ImageView>(R.id.imgClearValue).startAnimation(mAn)
        }
        val mAn = AnimationUtils.loadAnimation(
            findViewById<TextView>(R.id.txtHint).context,
            R.anim.tsd_hint_show
        )
        findViewById<TextView>(R.id.txtHint).startAnimation(mAn)
    }

    fun animateHideHint() {

        findViewById<ImageView>(R.id.imgClearValue).animation?.cancel()
        findViewById<TextView>(R.id.txtName).animation?.cancel()
        findViewById<TextView>(R.id.txtHint).animation?.cancel()

        if (isClearable) {
            val mAnHit = AnimationUtils.loadAnimation(
                findViewById<ImageView>(R.id.imgClearValue).context,
                R.anim.clear_button_hide
            )
            mAnHit.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {
                        findViewById<FrameLayout>(R.id.btnClearValue)?.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                }
            )
            findViewById<ImageView>(R.id.imgClearValue).startAnimation(mAnHit)
        }

        val mAn = AnimationUtils.loadAnimation(
            findViewById<TextView>(R.id.txtName).context,
            R.anim.tsd_hint_hide
        )
        // The hide animation plays on the returning name line, while animateShowHint animates the
        // hint line.
        findViewById<TextView>(R.id.txtName).startAnimation(mAn)
    }

    /**
     * Swaps only the icons inside the button container; the container's visibility is not changed.
     * A non-clearable view never gets its clear icon back.
     */
    fun setWarning(warning: Boolean) {
        if (warning) {
            findViewById<ImageView>(R.id.imgWarning).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imgClearValue).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.imgWarning).visibility = View.GONE
            if (isClearable) {
                findViewById<ImageView>(R.id.imgClearValue).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only MAIN and BOTTOM have an effect in setStyle.
     */
    enum class STYLESTYPE {
        MAIN, TOP, MIDDLE, BOTTOM
    }
}
