/*
 * Wraps the chat message popup menu, a LinearLayout containing four LinearLayout rows for copy,
 * delete, edit and reply, and exposes each row as a typed field. inflate inflates the menu layout
 * and passes the root to bind. bind looks up the four rows by id in field order and throws on the
 * first missing one, so a returned instance has all four.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class PopupChatMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
    // Detached inflation: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.popup_chat_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChatMenuBinding bind(@NonNull View rootView) {
    // id keeps the most recent lookup, so after a break it names the row that was not found; if
    // btnDelete is missing, btnEditMessage and btnReply are never looked up.
    int id;
    missingId: {
      id = R.id.btnCopyText;
      LinearLayout btnCopyText = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyText == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEditMessage;
      LinearLayout btnEditMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMessage == null) {
        break missingId;
      }

      id = R.id.btnReply;
      LinearLayout btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      // Runs only after all four rows resolve; the cast needs a LinearLayout root.
      return new PopupChatMenuBinding((LinearLayout) rootView, btnCopyText, btnDelete,
          btnEditMessage, btnReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing row rather than its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
