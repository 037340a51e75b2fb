/*
 * Binds the template_chat_member_element layout, a ConstraintLayout row for one chat member
 * holding avatar views, name, post, phone and online labels, an online icon, a horizontal
 * delimiter, and the layout helpers Space and Barrier. The two inflate overloads create the tree
 * and pass it to bind. bind resolves eleven children by id in a fixed order and builds the binding
 * only if every one is present; the first absent id is reported in a NullPointerException. The
 * root is exposed both through getRoot and as viewMember.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once
 * constructed.
 */
public final class TemplateChatMemberElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space avatarSpace;

  /**
   * Barrier is a ConstraintLayout helper view, so bind finds it by id like any other child and
   * requires it to exist in the layout.
   */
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
    // With no parent, the root's XML layout_ attributes are ignored, and the view is returned
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateChatMemberElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that its layout params apply; adding is done by hand below, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.template_chat_member_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateChatMemberElementBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves id holding the missing view's id; if
    // txtOnline and viewAvatar are both absent, txtOnline is reported because it is checked
    // earlier.
    missingId: {
      id = R.id.avatarSpace;
      // findChildViewById looks below the root, not at it, and casts to the declared type, so a
      // child with the right id but the wrong class throws ClassCastException rather than reaching
      // the message below.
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

      // txtName and txtPhone take their ids from ru.minezo.realty.map.R rather than this module's
      // R.
      id = ru.minezo.realty.map.R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtOnline;
      TextView txtOnline = ViewBindings.findChildViewById(rootView, id);
      if (txtOnline == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtPhone;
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

      // viewMember needs no lookup: it is the root cast to ConstraintLayout, so a root of another
      // class fails here with ClassCastException.
      ConstraintLayout viewMember = (ConstraintLayout) rootView;

      return new TemplateChatMemberElementBinding((ConstraintLayout) rootView, avatarSpace,
          barrierBottom, horizontalDelimiter, imgAvatar, imgOnline, txtAvatarText, txtName,
          txtOnline, txtPhone, txtPost, viewAvatar, viewMember);
    }
    // Reached only through a break; getResourceName turns the stored int into the resource's full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
