/*
 * Binds the chat-menu layout to typed references: a manager card (avatar image, online indicator,
 * avatar text, name, phone and post), a SwitchCompat for showing reserved flats, and four
 * LinearLayout sections for files, members, notifications and search. Both inflate methods create
 * the view tree and end in bind, and callers holding an already inflated root can call bind
 * directly. bind resolves all twelve child views once and fails at that point if any is absent, so
 * later code can use the fields without null checks.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

/**
 * Every field is final and set once by the private constructor, so a binding always points at the
 * views found during its own bind call.
 */
public final class ViewChatMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind requires this root to be a FrameLayout.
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

  /**
   * Bound by its own id, like imgManagerAvatar and txtManagerAvatarName; bind checks each of the
   * three separately and does not check how they are nested.
   */
  @NonNull
  public final FrameLayout viewManagerAvatar;

  @NonNull
  public final LinearLayout viewMembers;

  @NonNull
  public final LinearLayout viewNotifications;

  @NonNull
  public final LinearLayout viewSearch;

  /**
   * Private so instances come only from bind, which has already rejected any null argument; the
   * parameter order must match the call at the end of bind.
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
   * Returns the same FrameLayout bind received, typed narrower than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params for the root, so the root's own
   * layout attributes are dropped and the view stays detached until a caller adds it.
   */
  @NonNull
  public static ViewChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params from it; attach is
   * always false there, and attaching is done afterwards by addView, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static ViewChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_menu, parent, false);
    if (attachToParent) {
      // Adding the view here instead of asking the inflater to attach keeps root pointing at the
      // layout's own top view; with attach true the inflater would return the parent, and bind
      // would look for the children in the wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and only then is rootView cast to FrameLayout, so a root of
   * another type fails with ClassCastException only after every child was found. Example: if
   * txtManagerPhone is absent, the first five lookups succeed, id is left at R.id.txtManagerPhone,
   * the last six are skipped, and the message names that id.
   */
  @NonNull
  public static ViewChatMenuBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id for the error message.
    int id;
    // The only way out of this block other than the return is a break, so reaching the code after
    // it always means one lookup returned null.
    missingId: {
      id = R.id.imgManagerAvatar;
      // findChildViewById is generic, so a view that has this id but another class fails with
      // ClassCastException at this assignment instead of returning null.
      ImageView imgManagerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgManagerAvatar == null) {
        break missingId;
      }

      id = R.id.imgManagerOnline;
      ImageView imgManagerOnline = ViewBindings.findChildViewById(rootView, id);
      if (imgManagerOnline == null) {
        break missingId;
      }

      id = R.id.switchShowReservedFlats;
      SwitchCompat switchShowReservedFlats = ViewBindings.findChildViewById(rootView, id);
      if (switchShowReservedFlats == null) {
        break missingId;
      }

      id = R.id.txtManagerAvatarName;
      TextView txtManagerAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (txtManagerAvatarName == null) {
        break missingId;
      }

      id = R.id.txtManagerName;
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

      return new ViewChatMenuBinding((FrameLayout) rootView, imgManagerAvatar, imgManagerOnline,
          switchShowReservedFlats, txtManagerAvatarName, txtManagerName, txtManagerPhone,
          txtManagerPost, viewFiles, viewManagerAvatar, viewMembers, viewNotifications, viewSearch);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/viewSearch instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The type thrown is NullPointerException although nothing was dereferenced; code that wants
    // to catch a missing-view failure has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
