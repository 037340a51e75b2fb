package ru.minezo.realty.core.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Поле ввода по маске: каждый '#' маски занимает одна цифра, остальные символы маски
 * подставляются сами, например "+7 (###) ###-##-##". getRawText() отдаёт только введённые цифры.
 */
public class MaskedEditText extends AppCompatEditText implements TextWatcher {

    private String mask;
    private String rawText = "";
    private boolean editing = false;

    public MaskedEditText(Context context) {
        super(context);
        init();
    }

    public MaskedEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedEditText(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Registered here, before any caller's watcher, so the raw text is already up to date when
     * their onTextChanged runs.
     */
    private void init() {
        CharSequence current = getText();
        rawText = current == null ? "" : current.toString();
        addTextChangedListener(this);
    }

    public void setMask(String mask) {
        this.mask = mask;
        rawText = parseRaw(rawText);
        setText(rawText);
    }

    public String getMask() {
        return mask;
    }

    public String getRawText() {
        return rawText;
    }

    /**
     * The digits in the '#' slots. The part of the text that matches the mask's leading literals
     * ("+7 (") is skipped, so the literal 7 is not read as a typed digit.
     */
    private String parseRaw(String text) {
        if (mask == null) return text;
        int slot = mask.indexOf('#');
        String prefix = slot < 0 ? mask : mask.substring(0, slot);
        int matched = 0;
        while (matched < prefix.length() && matched < text.length()
                && prefix.charAt(matched) == text.charAt(matched)) matched++;
        String body = text.substring(matched);
        int slots = 0;
        for (int i = 0; i < mask.length(); i++) if (mask.charAt(i) == '#') slots++;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < body.length() && digits.length() < slots; i++) {
            if (Character.isDigit(body.charAt(i))) digits.append(body.charAt(i));
        }
        return digits.toString();
    }

    /**
     * Literals are written only up to the last entered digit, so an empty field stays empty.
     */
    private String format(String raw) {
        if (mask == null) return raw;
        StringBuilder out = new StringBuilder();
        int i = 0;
        for (int m = 0; m < mask.length() && i < raw.length(); m++) {
            char c = mask.charAt(m);
            out.append(c == '#' ? raw.charAt(i++) : c);
        }
        return out.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editing) return;
        rawText = parseRaw(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing || mask == null) return;
        editing = true;
        String formatted = format(rawText);
        if (!formatted.equals(s.toString())) s.replace(0, s.length(), formatted);
        setSelection(s.length());
        editing = false;
    }
}
