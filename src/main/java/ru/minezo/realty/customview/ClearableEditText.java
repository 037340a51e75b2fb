/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the text when that icon is tapped. init loads the icon, hides it, and registers the view
 * as its own touch, focus and text listener. The public setters that are overridden only store an
 * outside listener, and the callbacks forward events to it. onTouch decides whether the icon was
 * hit from the drawable's own visible flag, so setClearIconVisible keeps that flag and the
 * compound drawable in step.
 */
package ru.minezo.realty.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ru.minezo.realty.core.R;

/**
 * Поле ввода с кнопкой очистки текста
 */
public class ClearableEditText extends AppCompatEditText implements
        View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    // Изображение крестика
    private Drawable mClearTextIcon;
    // Слушатель нажатий View
    private OnTouchListener mOnTouchListener;
    // Слушатель получения фокуса View
    private OnFocusChangeListener mOnFocusChangeListener;

    public ClearableEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ClearableEditText(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ClearableEditText(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyle) {
        // The attributes are read with defStyle as the default style attribute and recycled once
        // the flag at index 0 has been read.
        TypedArray typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ClearableEditText, defStyle, 0);

        Drawable cancelIcon;
        // Установка иконки крестика
        boolean isTSD = typedArray.getBoolean(0, false);
        if (isTSD) {
            cancelIcon = ContextCompat.getDrawable(context, ru.minezo.realty.R.drawable.ic_clear_tsd);
        } else {
            cancelIcon = ContextCompat.getDrawable(context, ru.minezo.realty.R.drawable.ic_clear_tsd);
        }
        cancelIcon = DrawableCompat.wrap(cancelIcon);
        typedArray.recycle();

        mClearTextIcon = cancelIcon;
        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws a drawable at whatever bounds it already has.
        mClearTextIcon.setBounds(0, 0,
            mClearTextIcon.getIntrinsicHeight(),
            mClearTextIcon.getIntrinsicHeight());

        // По умолчанию крестик не виден
        setClearIconVisible(false);

        // Установка слушателей для управления отображением крестика
        super.setOnTouchListener(this);
        // Both listeners are registered through super, because the overridden setters in this
        // class only store an outside listener and would never attach this view.
        super.setOnFocusChangeListener(this);
        // Each text change reaches onTextChanged, which shows or hides the icon while the field is
        // focused.
        addTextChangedListener(this);
    }

    /**
     * Управление видимостью крестика
     *
     * @param visible State of icon
     */
    public void setClearIconVisible(boolean visible) {
        // The visible flag set here is the one onTouch tests; only the right drawable changes, and
        // the left, top and bottom ones are put back as they were.
        mClearTextIcon.setVisible(visible, false);
        Drawable[] refs = getCompoundDrawables();
        setCompoundDrawables(refs[0],
                refs[1],
                visible ? mClearTextIcon : null,
                refs[3]);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Stores the caller's listener instead of replacing this view's own, so the icon logic
        // keeps working and the caller is still notified through onFocusChange.
        mOnFocusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus the icon appears only if there is text, for example "abc" shows it and
        // an empty field does not. On losing focus it is always hidden.
        if (hasFocus) {
            // Изменяем видимость крестика, если поменялся фокус
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        // Нотификация внешнего слушателя
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch counts as a hit on the icon when x lies right of width minus right padding
        // minus icon width. For a 300 px field with 16 px padding and a 24 px icon, that means x
        // above 260.
        int x = (int) event.getX();
        // Нажатие по иконке крестика очищает текст
        if (mClearTextIcon.isVisible() && getText().length() > 0 && x > getWidth()
                - getPaddingRight()
                - mClearTextIcon.getIntrinsicWidth()) {
            // Only the finger lift clears the text. Down and move events over the icon are not
            // passed to the outside listener either.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            // Returning false lets the EditText's own touch handling run, so a tap on the icon can
            // still focus the field and place the cursor.
            return false;
        } else {
            // Нотификация внешнего слушателя
            if (mOnTouchListener != null && mOnTouchListener.onTouch(v, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Ничего
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The icon is shown only while the field is focused, the same rule onFocusChange uses, so
        // text set on an unfocused field leaves it hidden.
        if (isFocused()) {
            setClearIconVisible(charSequence.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Ничего
    }
}
