/*
 * Binds the bottom menu layout to typed references for five entries. Each entry is made of a
 * layout, an image and a text, and the chat entry has an extra counter text. inflate builds the
 * tree and calls bind, which takes the root itself as bottomMenuMainView and then finds sixteen
 * child views by id in a fixed order. The first missing view ends the lookups and is reported by
 * resource name in a NullPointerException; otherwise a binding holding all seventeen views is
 * returned.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

public final class BottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both; changes made
   * through either reference affect one view.
   */
  @NonNull
  public final LinearLayout bottomMenuMainView;

  @NonNull
  public final LinearLayout btnBottomMenuAR;

  /**
   * The chat entry is a ConstraintLayout while the other four entries are LinearLayouts, and bind
   * assigns the lookup result to this type, so a view of another type under this id fails the cast
   * at assignment.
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
   * An extra label that only the chat entry has; it is required like every other view, so the
   * layout must always contain it.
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
   * Most parameters share a type, so swapping two arguments would still compile; keep this list in
   * step with the field order and with the argument order in bind.
   */
  private BottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomMenuMainView, @NonNull LinearLayout btnBottomMenuAR,
      @NonNull ConstraintLayout btnBottomMenuChat, @NonNull LinearLayout btnBottomMenuFavorite,
      @NonNull LinearLayout btnBottomMenuMore, @NonNull LinearLayout btnBottomMenuSearch,
      @NonNull ImageView imgBottomMenuAR, @NonNull ImageView imgBottomMenuChat,
      @NonNull ImageView imgBottomMenuFavorite, @NonNull ImageView imgBottomMenuMore,
      @NonNull ImageView imgBottomMenuSearch, @NonNull TextView txtBottomMenuAR,
      @NonNull TextView txtBottomMenuChat, @NonNull TextView txtBottomMenuChatCounter,
      @NonNull TextView txtBottomMenuFavorite, @NonNull TextView txtBottomMenuMore,
      @NonNull TextView txtBottomMenuSearch) {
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
    // Inflates with no parent and does not attach, which leaves placement and layout params to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; when attaching is
    // requested, addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // break leaves this labeled block when a lookup returns null, and id then holds the id of the
    // view that failed. For example, if all five entry layouts are present but imgBottomMenuAR is
    // not, the sixth lookup breaks out with id set to the imgBottomMenuAR id.
    missingId: {
      // The root is used directly rather than looked up, so it needs no id. The cast throws
      // ClassCastException if the root is not a LinearLayout, and this happens before any lookup
      // runs.
      LinearLayout bottomMenuMainView = (LinearLayout) rootView;

      id = ru.minezo.realty.map.R.id.btnBottomMenuAR;
      LinearLayout btnBottomMenuAR = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomMenuAR == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnBottomMenuChat;
      ConstraintLayout btnBottomMenuChat = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomMenuChat == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnBottomMenuFavorite;
      LinearLayout btnBottomMenuFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomMenuFavorite == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnBottomMenuMore;
      LinearLayout btnBottomMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomMenuMore == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnBottomMenuSearch;
      LinearLayout btnBottomMenuSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomMenuSearch == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgBottomMenuAR;
      ImageView imgBottomMenuAR = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomMenuAR == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgBottomMenuChat;
      ImageView imgBottomMenuChat = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomMenuChat == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgBottomMenuFavorite;
      ImageView imgBottomMenuFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomMenuFavorite == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgBottomMenuMore;
      ImageView imgBottomMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomMenuMore == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgBottomMenuSearch;
      ImageView imgBottomMenuSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomMenuSearch == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtBottomMenuAR;
      TextView txtBottomMenuAR = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomMenuAR == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtBottomMenuChat;
      TextView txtBottomMenuChat = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomMenuChat == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtBottomMenuChatCounter;
      TextView txtBottomMenuChatCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomMenuChatCounter == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtBottomMenuFavorite;
      TextView txtBottomMenuFavorite = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomMenuFavorite == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtBottomMenuMore;
      TextView txtBottomMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomMenuMore == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtBottomMenuSearch;
      TextView txtBottomMenuSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomMenuSearch == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root is cast again and passed as
      // rootView, so the binding holds it twice, once as rootView and once as bottomMenuMainView.
      return new BottomMenuBinding((LinearLayout) rootView, bottomMenuMainView, btnBottomMenuAR,
          btnBottomMenuChat, btnBottomMenuFavorite, btnBottomMenuMore, btnBottomMenuSearch,
          imgBottomMenuAR, imgBottomMenuChat, imgBottomMenuFavorite, imgBottomMenuMore,
          imgBottomMenuSearch, txtBottomMenuAR, txtBottomMenuChat, txtBottomMenuChatCounter,
          txtBottomMenuFavorite, txtBottomMenuMore, txtBottomMenuSearch);
    }
    // Resolves the id recorded at the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
