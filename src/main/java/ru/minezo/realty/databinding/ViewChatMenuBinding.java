/*
 * Gives typed access to the views of the view_chat_menu layout, whose root is a FrameLayout. It
 * holds a manager card (avatar, online marker, name, phone and post), a switch for reserved flats
 * and four LinearLayout sections. Both inflate overloads end in bind. bind resolves every child by
 * ID in a fixed order and either builds an instance holding all of them or throws, naming the
 * first absent ID. Fields are final and set only in the private constructor, so a binding never
 * changes after bind returns.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class ViewChatMenuBinding implements ViewBinding {
  /**
   * The layout root that bind received, cast to FrameLayout; it is exposed only through getRoot,
   * not as a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgManagerAvatar;

  @NonNull
  public final ImageView imgManagerOnline;

  @NonNull
  public final SwitchCompat switchShowReservedFlats;

  @NonNull
  public final TextView txtManagerAvatarName;

  @NonNull
  public final TextView txtManagerName;

  @NonNull
  public final TextView txtManagerPhone;

  @NonNull
  public final TextView txtManagerPost;

  @NonNull
  public final LinearLayout viewFiles;

  @NonNull
  public final FrameLayout viewManagerAvatar;

  @NonNull
  public final LinearLayout viewMembers;

  @NonNull
  public final LinearLayout viewNotifications;

  @NonNull
  public final LinearLayout viewSearch;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private ViewChatMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgManagerAvatar,
      @NonNull ImageView imgManagerOnline, @NonNull SwitchCompat switchShowReservedFlats,
      @NonNull TextView txtManagerAvatarName, @NonNull TextView txtManagerName,
      @NonNull TextView txtManagerPhone, @NonNull TextView txtManagerPost,
      @NonNull LinearLayout viewFiles, @NonNull FrameLayout viewManagerAvatar,
      @NonNull LinearLayout viewMembers, @NonNull LinearLayout viewNotifications,
      @NonNull LinearLayout viewSearch) {
    this.rootView = rootView;
    this.imgManagerAvatar = imgManagerAvatar;
    this.imgManagerOnline = imgManagerOnline;
    this.switchShowReservedFlats = switchShowReservedFlats;
    this.txtManagerAvatarName = txtManagerAvatarName;
    this.txtManagerName = txtManagerName;
    this.txtManagerPhone = txtManagerPhone;
    this.txtManagerPost = txtManagerPost;
    this.viewFiles = viewFiles;
    this.viewManagerAvatar = viewManagerAvatar;
    this.viewMembers = viewMembers;
    this.viewNotifications = viewNotifications;
    this.viewSearch = viewSearch;
  }

  /**
   * The returned root is the view a caller adds to a parent or sets as content; the public fields
   * are views found beneath it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and nothing is
    // attached; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; the add happens just below.
    View root = inflater.inflate(R.layout.view_chat_menu, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewChatMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labelled block skips the constructor and falls to the throw below, with id
    // still holding the ID that was just looked up and not found.
    missingId: {
      // This ID is read from ru.minezo.realty.map.R, not R. The lookup only succeeds if that
      // constant equals the ID the layout assigns. The same applies to switchShowReservedFlats and
      // txtManagerName.
      id = ru.minezo.realty.map.R.id.imgManagerAvatar;
      ImageView imgManagerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgManagerAvatar == null) {
        break missingId;
      }

      id = R.id.imgManagerOnline;
      ImageView imgManagerOnline = ViewBindings.findChildViewById(rootView, id);
      if (imgManagerOnline == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.switchShowReservedFlats;
      SwitchCompat switchShowReservedFlats = ViewBindings.findChildViewById(rootView, id);
      if (switchShowReservedFlats == null) {
        break missingId;
      }

      id = R.id.txtManagerAvatarName;
      TextView txtManagerAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (txtManagerAvatarName == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtManagerName;
      TextView txtManagerName = ViewBindings.findChildViewById(rootView, id);
      if (txtManagerName == null) {
        break missingId;
      }

      id = R.id.txtManagerPhone;
      TextView txtManagerPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtManagerPhone == null) {
        break missingId;
      }

      id = R.id.txtManagerPost;
      TextView txtManagerPost = ViewBindings.findChildViewById(rootView, id);
      if (txtManagerPost == null) {
        break missingId;
      }

      id = R.id.viewFiles;
      LinearLayout viewFiles = ViewBindings.findChildViewById(rootView, id);
      if (viewFiles == null) {
        break missingId;
      }

      id = R.id.viewManagerAvatar;
      FrameLayout viewManagerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewManagerAvatar == null) {
        break missingId;
      }

      id = R.id.viewMembers;
      LinearLayout viewMembers = ViewBindings.findChildViewById(rootView, id);
      if (viewMembers == null) {
        break missingId;
      }

      id = R.id.viewNotifications;
      LinearLayout viewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (viewNotifications == null) {
        break missingId;
      }

      id = R.id.viewSearch;
      LinearLayout viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new ViewChatMenuBinding((FrameLayout) rootView, imgManagerAvatar, imgManagerOnline,
          switchShowReservedFlats, txtManagerAvatarName, txtManagerName, txtManagerPhone,
          txtManagerPost, viewFiles, viewManagerAvatar, viewMembers, viewNotifications, viewSearch);
    }
    // getResourceName gives the package:type/entry form of the ID. For example, if only viewSearch
    // is absent, the message ends in id/viewSearch.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps every public field non-null, because no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
