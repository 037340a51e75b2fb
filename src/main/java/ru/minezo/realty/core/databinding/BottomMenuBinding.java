/*
 * Holds typed references to the views of the bottom_menu layout: five buttons, each with an image
 * and a label, plus a chat counter label. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds every required child by id and only then builds the instance
 * through the private constructor, so a caller gets an object only once all sixteen children
 * exist. The root also serves as bottomMenuMainView, and every field is final, so the references
 * stay tied to one inflated tree for the life of the binding.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class BottomMenuBinding implements ViewBinding {
    /**
     * The root LinearLayout returned by getRoot; it is the same object as bottomMenuMainView.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by id: bind assigns the root view here, so this field and getRoot refer to one
     * view.
     */
    @NonNull
    public final LinearLayout bottomMenuMainView;

    @NonNull
    public final LinearLayout btnBottomMenuAR;

    /**
     * The only button typed as ConstraintLayout; the other four are LinearLayouts, and bind casts
     * each to the type declared here, so changing a container type in the layout needs the
     * matching field type.
     */
    @NonNull
    public final ConstraintLayout btnBottomMenuChat;

    @NonNull
    public final LinearLayout btnBottomMenuFavorite;

    @NonNull
    public final LinearLayout btnBottomMenuMore;

    @NonNull
    public final LinearLayout btnBottomMenuSearch;

    @NonNull
    public final ImageView imgBottomMenuAR;

    @NonNull
    public final ImageView imgBottomMenuChat;

    @NonNull
    public final ImageView imgBottomMenuFavorite;

    @NonNull
    public final ImageView imgBottomMenuMore;

    @NonNull
    public final ImageView imgBottomMenuSearch;

    @NonNull
    public final TextView txtBottomMenuAR;

    @NonNull
    public final TextView txtBottomMenuChat;

    /**
     * A required view like the rest; bind throws if the layout omits it.
     */
    @NonNull
    public final TextView txtBottomMenuChatCounter;

    @NonNull
    public final TextView txtBottomMenuFavorite;

    @NonNull
    public final TextView txtBottomMenuMore;

    @NonNull
    public final TextView txtBottomMenuSearch;

    /**
     * Private, so instances only come from bind, which has already checked that every argument is
     * non-null.
     */
    private BottomMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomMenuMainView,
            @NonNull LinearLayout btnBottomMenuAR, @NonNull ConstraintLayout btnBottomMenuChat,
            @NonNull LinearLayout btnBottomMenuFavorite, @NonNull LinearLayout btnBottomMenuMore,
            @NonNull LinearLayout btnBottomMenuSearch, @NonNull ImageView imgBottomMenuAR,
            @NonNull ImageView imgBottomMenuChat, @NonNull ImageView imgBottomMenuFavorite,
            @NonNull ImageView imgBottomMenuMore, @NonNull ImageView imgBottomMenuSearch,
            @NonNull TextView txtBottomMenuAR, @NonNull TextView txtBottomMenuChat,
            @NonNull TextView txtBottomMenuChatCounter, @NonNull TextView txtBottomMenuFavorite,
            @NonNull TextView txtBottomMenuMore, @NonNull TextView txtBottomMenuSearch) {
        this.rootView = rootView;
        this.bottomMenuMainView = bottomMenuMainView;
        this.btnBottomMenuAR = btnBottomMenuAR;
        this.btnBottomMenuChat = btnBottomMenuChat;
        this.btnBottomMenuFavorite = btnBottomMenuFavorite;
        this.btnBottomMenuMore = btnBottomMenuMore;
        this.btnBottomMenuSearch = btnBottomMenuSearch;
        this.imgBottomMenuAR = imgBottomMenuAR;
        this.imgBottomMenuChat = imgBottomMenuChat;
        this.imgBottomMenuFavorite = imgBottomMenuFavorite;
        this.imgBottomMenuMore = imgBottomMenuMore;
        this.imgBottomMenuSearch = imgBottomMenuSearch;
        this.txtBottomMenuAR = txtBottomMenuAR;
        this.txtBottomMenuChat = txtBottomMenuChat;
        this.txtBottomMenuChatCounter = txtBottomMenuChatCounter;
        this.txtBottomMenuFavorite = txtBottomMenuFavorite;
        this.txtBottomMenuMore = txtBottomMenuMore;
        this.txtBottomMenuSearch = txtBottomMenuSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomMenuBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Every successful path returns from inside this labeled block; a break leaves id holding
        // the id of the view that was not found, which the code after the block turns into the
        // error message.
        missingId: {
            LinearLayout bottomMenuMainView = (LinearLayout) rootView;

            id = R.id.btnBottomMenuAR;
            // findChildViewById searches below the root, not the root itself, and returns the
            // result already typed; if the view under this id has another class, the assignment
            // throws ClassCastException.
            LinearLayout btnBottomMenuAR = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomMenuAR == null) {
                break missingId;
            }

            id = R.id.btnBottomMenuChat;
            ConstraintLayout btnBottomMenuChat = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomMenuChat == null) {
                break missingId;
            }

            id = R.id.btnBottomMenuFavorite;
            LinearLayout btnBottomMenuFavorite = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomMenuFavorite == null) {
                break missingId;
            }

            id = R.id.btnBottomMenuMore;
            LinearLayout btnBottomMenuMore = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomMenuMore == null) {
                break missingId;
            }

            id = R.id.btnBottomMenuSearch;
            LinearLayout btnBottomMenuSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomMenuSearch == null) {
                break missingId;
            }

            id = R.id.imgBottomMenuAR;
            ImageView imgBottomMenuAR = ViewBindings.findChildViewById(rootView, id);
            if (imgBottomMenuAR == null) {
                break missingId;
            }

            id = R.id.imgBottomMenuChat;
            ImageView imgBottomMenuChat = ViewBindings.findChildViewById(rootView, id);
            if (imgBottomMenuChat == null) {
                break missingId;
            }

            id = R.id.imgBottomMenuFavorite;
            ImageView imgBottomMenuFavorite = ViewBindings.findChildViewById(rootView, id);
            if (imgBottomMenuFavorite == null) {
                break missingId;
            }

            id = R.id.imgBottomMenuMore;
            ImageView imgBottomMenuMore = ViewBindings.findChildViewById(rootView, id);
            if (imgBottomMenuMore == null) {
                break missingId;
            }

            id = R.id.imgBottomMenuSearch;
            ImageView imgBottomMenuSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgBottomMenuSearch == null) {
                break missingId;
            }

            id = R.id.txtBottomMenuAR;
            TextView txtBottomMenuAR = ViewBindings.findChildViewById(rootView, id);
            if (txtBottomMenuAR == null) {
                break missingId;
            }

            id = R.id.txtBottomMenuChat;
            TextView txtBottomMenuChat = ViewBindings.findChildViewById(rootView, id);
            if (txtBottomMenuChat == null) {
                break missingId;
            }

            id = R.id.txtBottomMenuChatCounter;
            TextView txtBottomMenuChatCounter = ViewBindings.findChildViewById(rootView, id);
            if (txtBottomMenuChatCounter == null) {
                break missingId;
            }

            id = R.id.txtBottomMenuFavorite;
            TextView txtBottomMenuFavorite = ViewBindings.findChildViewById(rootView, id);
            if (txtBottomMenuFavorite == null) {
                break missingId;
            }

            id = R.id.txtBottomMenuMore;
            TextView txtBottomMenuMore = ViewBindings.findChildViewById(rootView, id);
            if (txtBottomMenuMore == null) {
                break missingId;
            }

            id = R.id.txtBottomMenuSearch;
            TextView txtBottomMenuSearch = ViewBindings.findChildViewById(rootView, id);
            if (txtBottomMenuSearch == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded.
            return new BottomMenuBinding((LinearLayout) rootView, bottomMenuMainView, btnBottomMenuAR,
                    btnBottomMenuChat, btnBottomMenuFavorite, btnBottomMenuMore, btnBottomMenuSearch,
                    imgBottomMenuAR, imgBottomMenuChat, imgBottomMenuFavorite, imgBottomMenuMore,
                    imgBottomMenuSearch, txtBottomMenuAR, txtBottomMenuChat, txtBottomMenuChatCounter,
                    txtBottomMenuFavorite, txtBottomMenuMore, txtBottomMenuSearch);
        }
        // getResourceName yields the full name of the id in package:id/entry form, for example
        // ending in id/txtBottomMenuChatCounter if only that label was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so callers that catch layout
        // problems must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
