/*
 * Binds the chat message popup menu layout to a holder with four LinearLayout entries: copy,
 * delete, edit and reply. The inflate overloads inflate the layout and hand its root to bind,
 * which resolves the four entries in a fixed order. If any entry is absent, bind throws a
 * NullPointerException naming it instead of returning a partial holder. The root must be a
 * LinearLayout, because bind casts it.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class PopupChatMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as LinearLayout rather than Button. Whatever acts on these entries works with the
     * container views from the layout.
     */
    @NonNull
    public final LinearLayout btnCopyText;

    @NonNull
    public final LinearLayout btnDelete;

    @NonNull
    public final LinearLayout btnEditMessage;

    @NonNull
    public final LinearLayout btnReply;

    private PopupChatMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCopyText,
            @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnEditMessage,
            @NonNull LinearLayout btnReply) {
        this.rootView = rootView;
        this.btnCopyText = btnCopyText;
        this.btnDelete = btnDelete;
        this.btnEditMessage = btnEditMessage;
        this.btnReply = btnReply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupChatMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only. Attaching is manual, so passing true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.popup_chat_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupChatMenuBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before it runs, so the id left after the first null result is
        // the one reported. For example, if btnCopyText and btnDelete exist but btnEditMessage
        // does not, the message names btnEditMessage, and btnReply is never looked up.
        missingId: {
            id = R.id.btnCopyText;

            LinearLayout btnCopyText = ViewBindings.findChildViewById(rootView, id);

            if (btnCopyText != null) {
                id = R.id.btnDelete;

                LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);

                if (btnDelete != null) {
                    id = R.id.btnEditMessage;

                    LinearLayout btnEditMessage = ViewBindings.findChildViewById(rootView, id);

                    if (btnEditMessage != null) {
                        id = R.id.btnReply;

                        LinearLayout btnReply = ViewBindings.findChildViewById(rootView, id);

                        if (btnReply != null) {
                            return new PopupChatMenuBinding((LinearLayout) rootView, btnCopyText, btnDelete, btnEditMessage, btnReply);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the failing id into a readable resource name for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
