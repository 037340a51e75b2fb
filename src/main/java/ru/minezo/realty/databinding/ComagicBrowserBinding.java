/*
 * Wraps the comagic_browser layout, whose root is itself a WebView, so getRoot and comagicBrowser
 * return the same object. No child lookup happens: bind only rejects null with a
 * NullPointerException and casts the given view.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.minezo.realty.R;

public final class ComagicBrowserBinding implements ViewBinding {
    @NonNull
    private final WebView rootView;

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
        // With attachToRoot false, attaching is done in this method; parent, when given, only
        // supplies LayoutParams for the WebView.
        View root = inflater.inflate(R.layout.comagic_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComagicBrowserBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only view bound, so the field is the root cast to WebView; a root of any
        // other type fails here with ClassCastException.
        WebView comagicBrowser = (WebView) rootView;

        return new ComagicBrowserBinding((WebView) rootView, comagicBrowser);
    }
}
