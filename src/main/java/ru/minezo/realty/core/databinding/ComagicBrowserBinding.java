/*
 * Binds comagic_browser, a layout that is a single WebView. The root and comagicBrowser refer to
 * that same WebView, so settings or pages loaded through the field apply to the view returned by
 * getRoot.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.core.R;

public final class ComagicBrowserBinding implements ViewBinding {
    @NonNull
    private final WebView rootView;

    /**
     * Alias of the root, assigned in bind from the same cast view.
     */
    @NonNull
    public final WebView comagicBrowser;

    private ComagicBrowserBinding(@NonNull WebView rootView, @NonNull WebView comagicBrowser) {
        this.rootView = rootView;
        this.comagicBrowser = comagicBrowser;
    }

    @Override
    @NonNull
    public WebView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComagicBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComagicBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.comagic_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComagicBrowserBinding bind(@NonNull View rootView) {
        // Explicit null check; with no child lookup, this is the only guard before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a WebView.
        WebView comagicBrowser = (WebView) rootView;

        return new ComagicBrowserBinding((WebView) rootView, comagicBrowser);
    }
}
