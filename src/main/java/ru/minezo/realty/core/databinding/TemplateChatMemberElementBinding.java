/*
 * Gives typed access to the twelve named views of the template_chat_member_element layout. The two
 * inflate methods and a direct call to bind all end in bind, which checks each required child in a
 * fixed order and throws on the first ID it cannot find. On success it fills an immutable holder
 * whose root is also exposed as viewMember. Callers can keep the instance and reach the views
 * through its final fields without searching again.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

/**
 * Instances come only from bind, so every field is set once and is never null.
 */
public final class TemplateChatMemberElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space avatarSpace;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final FrameLayout horizontalDelimiter;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgOnline;

  @NonNull
  public final TextView txtAvatarText;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtOnline;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPost;

  @NonNull
  public final FrameLayout viewAvatar;

  /**
   * This is the layout's root view, taken by cast in bind because the child search skips the root.
   */
  @NonNull
  public final ConstraintLayout viewMember;

  private TemplateChatMemberElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space avatarSpace, @NonNull Barrier barrierBottom,
      @NonNull FrameLayout horizontalDelimiter, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgOnline, @NonNull TextView txtAvatarText, @NonNull TextView txtName,
      @NonNull TextView txtOnline, @NonNull TextView txtPhone, @NonNull TextView txtPost,
      @NonNull FrameLayout viewAvatar, @NonNull ConstraintLayout viewMember) {
    this.rootView = rootView;
    this.avatarSpace = avatarSpace;
    this.barrierBottom = barrierBottom;
    this.horizontalDelimiter = horizontalDelimiter;
    this.imgAvatar = imgAvatar;
    this.imgOnline = imgOnline;
    this.txtAvatarText = txtAvatarText;
    this.txtName = txtName;
    this.txtOnline = txtOnline;
    this.txtPhone = txtPhone;
    this.txtPost = txtPost;
    this.viewAvatar = viewAvatar;
    this.viewMember = viewMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateChatMemberElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateChatMemberElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only shapes layout params, and
    // any attaching is done by the explicit addView. Passing true with a null parent fails at that
    // addView call.
    View root = inflater.inflate(R.layout.template_chat_member_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateChatMemberElementBinding bind(@NonNull View rootView) {
    // Each lookup below first stores its ID here, so when a check breaks out of the labeled block,
    // this variable holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.avatarSpace;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no child has the ID.
      Space avatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarSpace == null) {
        break missingId;
      }

      id = R.id.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.horizontalDelimiter;
      FrameLayout horizontalDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDelimiter == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgOnline;
      ImageView imgOnline = ViewBindings.findChildViewById(rootView, id);
      if (imgOnline == null) {
        break missingId;
      }

      id = R.id.txtAvatarText;
      TextView txtAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (txtAvatarText == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtOnline;
      TextView txtOnline = ViewBindings.findChildViewById(rootView, id);
      if (txtOnline == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtPost;
      TextView txtPost = ViewBindings.findChildViewById(rootView, id);
      if (txtPost == null) {
        break missingId;
      }

      id = R.id.viewAvatar;
      FrameLayout viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed, so a root of the wrong type shows up as a
      // ClassCastException here rather than as the missing-view message.
      ConstraintLayout viewMember = (ConstraintLayout) rootView;

      return new TemplateChatMemberElementBinding((ConstraintLayout) rootView, avatarSpace,
          barrierBottom, horizontalDelimiter, imgAvatar, imgOnline, txtAvatarText, txtName,
          txtOnline, txtPhone, txtPost, viewAvatar, viewMember);
    }
    // For example, if imgOnline is absent, the message ends with the resource name
    // "package:id/imgOnline". Only the first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
