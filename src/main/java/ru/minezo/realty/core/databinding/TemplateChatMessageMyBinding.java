/*
 * Gives typed access to the views of the template_chat_message_my layout: text and reply areas,
 * file, download and read-status indicators, avatar pieces, delimiters and several barriers. Both
 * inflate methods inflate that layout and route the root through bind, which also accepts a root
 * that is already inflated. bind checks each required view in alphabetical field order, records
 * the ID it is about to check, and on the first miss leaves the labeled block to throw a
 * NullPointerException naming that ID. When every view is found, it passes all references to the
 * private constructor. Because the root is a ConstraintLayout, it also serves as viewChatMessage.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.emoji.EmojiTextView;

import ru.minezo.realty.core.R;

/**
 * Instances are built only by bind after every lookup has returned non-null, so each public final
 * field can be used without a null check.
 */
public final class TemplateChatMessageMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space avatarSpace;

  @NonNull
  public final Barrier barrierImages;

  @NonNull
  public final Barrier barrierMessage;

  @NonNull
  public final Barrier barrierReply;

  @NonNull
  public final Barrier barrierReplyNew;

  @NonNull
  public final ImageView imgAttachedFile;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgDownloadStatus;

  @NonNull
  public final ImageView imgOnline;

  @NonNull
  public final ImageView imgReadedStatus;

  @NonNull
  public final ImageView imgReplyFile;

  @NonNull
  public final ImageView imgSystemImage;

  @NonNull
  public final ProgressBar progressDownloadFile;

  @NonNull
  public final TextView txtAvatarText;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMessageTime;

  @NonNull
  public final TextView txtPost;

  @NonNull
  public final TextView txtReplyPost;

  @NonNull
  public final EmojiTextView txtReplyText;

  @NonNull
  public final EmojiTextView txtTextMessage;

  @NonNull
  public final FrameLayout viewAvatar;

  /**
   * The layout's root, taken by cast because the child search skips rootView itself.
   */
  @NonNull
  public final ConstraintLayout viewChatMessage;

  @NonNull
  public final FrameLayout viewDelimiter;

  @NonNull
  public final FrameLayout viewDownloadContainer;

  @NonNull
  public final ConstraintLayout viewMessageBalloon;

  @NonNull
  public final FrameLayout viewReplyContainer;

  @NonNull
  public final FrameLayout viewReplyDelimiter;

  @NonNull
  public final FrameLayout viewReplyDelimiterHorisontal;

  @NonNull
  public final FrameLayout viewSelected;

  private TemplateChatMessageMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space avatarSpace, @NonNull Barrier barrierImages, @NonNull Barrier barrierMessage,
      @NonNull Barrier barrierReply, @NonNull Barrier barrierReplyNew,
      @NonNull ImageView imgAttachedFile, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgDownloadStatus, @NonNull ImageView imgOnline,
      @NonNull ImageView imgReadedStatus, @NonNull ImageView imgReplyFile,
      @NonNull ImageView imgSystemImage, @NonNull ProgressBar progressDownloadFile,
      @NonNull TextView txtAvatarText, @NonNull TextView txtDate, @NonNull TextView txtMessageTime,
      @NonNull TextView txtPost, @NonNull TextView txtReplyPost, @NonNull EmojiTextView txtReplyText,
      @NonNull EmojiTextView txtTextMessage, @NonNull FrameLayout viewAvatar,
      @NonNull ConstraintLayout viewChatMessage, @NonNull FrameLayout viewDelimiter,
      @NonNull FrameLayout viewDownloadContainer, @NonNull ConstraintLayout viewMessageBalloon,
      @NonNull FrameLayout viewReplyContainer, @NonNull FrameLayout viewReplyDelimiter,
      @NonNull FrameLayout viewReplyDelimiterHorisontal, @NonNull FrameLayout viewSelected) {
    // The constructor only stores references; the null checks all happen in bind before it is
    // called.
    this.rootView = rootView;
    this.avatarSpace = avatarSpace;
    this.barrierImages = barrierImages;
    this.barrierMessage = barrierMessage;
    this.barrierReply = barrierReply;
    this.barrierReplyNew = barrierReplyNew;
    this.imgAttachedFile = imgAttachedFile;
    this.imgAvatar = imgAvatar;
    this.imgDownloadStatus = imgDownloadStatus;
    this.imgOnline = imgOnline;
    this.imgReadedStatus = imgReadedStatus;
    this.imgReplyFile = imgReplyFile;
    this.imgSystemImage = imgSystemImage;
    this.progressDownloadFile = progressDownloadFile;
    this.txtAvatarText = txtAvatarText;
    this.txtDate = txtDate;
    this.txtMessageTime = txtMessageTime;
    this.txtPost = txtPost;
    this.txtReplyPost = txtReplyPost;
    this.txtReplyText = txtReplyText;
    this.txtTextMessage = txtTextMessage;
    this.viewAvatar = viewAvatar;
    this.viewChatMessage = viewChatMessage;
    this.viewDelimiter = viewDelimiter;
    this.viewDownloadContainer = viewDownloadContainer;
    this.viewMessageBalloon = viewMessageBalloon;
    this.viewReplyContainer = viewReplyContainer;
    this.viewReplyDelimiter = viewReplyDelimiter;
    this.viewReplyDelimiterHorisontal = viewReplyDelimiterHorisontal;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateChatMessageMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateChatMessageMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only supplies layout params; attaching is the
    // explicit addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.template_chat_message_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateChatMessageMyBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and updated before every lookup. After any break,
    // it still holds the ID of the view that was not found, which the error code after the block
    // turns into a name.
    int id;
    missingId: {
      id = R.id.avatarSpace;
      // findChildViewById searches under rootView rather than at rootView itself and returns null
      // when no child has the ID.
      Space avatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarSpace == null) {
        break missingId;
      }

      id = R.id.barrierImages;
      Barrier barrierImages = ViewBindings.findChildViewById(rootView, id);
      if (barrierImages == null) {
        break missingId;
      }

      id = R.id.barrierMessage;
      Barrier barrierMessage = ViewBindings.findChildViewById(rootView, id);
      if (barrierMessage == null) {
        break missingId;
      }

      id = R.id.barrierReply;
      Barrier barrierReply = ViewBindings.findChildViewById(rootView, id);
      if (barrierReply == null) {
        break missingId;
      }

      id = R.id.barrierReplyNew;
      Barrier barrierReplyNew = ViewBindings.findChildViewById(rootView, id);
      if (barrierReplyNew == null) {
        break missingId;
      }

      id = R.id.imgAttachedFile;
      ImageView imgAttachedFile = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachedFile == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgDownloadStatus;
      ImageView imgDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadStatus == null) {
        break missingId;
      }

      id = R.id.imgOnline;
      ImageView imgOnline = ViewBindings.findChildViewById(rootView, id);
      if (imgOnline == null) {
        break missingId;
      }

      id = R.id.imgReadedStatus;
      ImageView imgReadedStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgReadedStatus == null) {
        break missingId;
      }

      id = R.id.imgReplyFile;
      ImageView imgReplyFile = ViewBindings.findChildViewById(rootView, id);
      if (imgReplyFile == null) {
        break missingId;
      }

      id = R.id.imgSystemImage;
      ImageView imgSystemImage = ViewBindings.findChildViewById(rootView, id);
      if (imgSystemImage == null) {
        break missingId;
      }

      id = R.id.progressDownloadFile;
      ProgressBar progressDownloadFile = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloadFile == null) {
        break missingId;
      }

      id = R.id.txtAvatarText;
      TextView txtAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (txtAvatarText == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtMessageTime;
      TextView txtMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageTime == null) {
        break missingId;
      }

      id = R.id.txtPost;
      TextView txtPost = ViewBindings.findChildViewById(rootView, id);
      if (txtPost == null) {
        break missingId;
      }

      id = R.id.txtReplyPost;
      TextView txtReplyPost = ViewBindings.findChildViewById(rootView, id);
      if (txtReplyPost == null) {
        break missingId;
      }

      id = R.id.txtReplyText;
      // The lookup is generic, so the result is cast to EmojiTextView when assigned here. A view
      // of another class under this ID throws ClassCastException rather than the missing-view
      // error.
      EmojiTextView txtReplyText = ViewBindings.findChildViewById(rootView, id);
      if (txtReplyText == null) {
        break missingId;
      }

      id = R.id.txtTextMessage;
      EmojiTextView txtTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtTextMessage == null) {
        break missingId;
      }

      id = R.id.viewAvatar;
      FrameLayout viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      // The cast sits between lookups, so it runs only after every earlier view was found. A root
      // that is not a ConstraintLayout therefore throws ClassCastException here, unless an earlier
      // view is missing, in which case the missing-view error comes first.
      ConstraintLayout viewChatMessage = (ConstraintLayout) rootView;

      id = R.id.viewDelimiter;
      FrameLayout viewDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (viewDelimiter == null) {
        break missingId;
      }

      id = R.id.viewDownloadContainer;
      FrameLayout viewDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadContainer == null) {
        break missingId;
      }

      id = R.id.viewMessageBalloon;
      // A nested ConstraintLayout is looked up like any other child; only the root is obtained by
      // cast.
      ConstraintLayout viewMessageBalloon = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageBalloon == null) {
        break missingId;
      }

      id = R.id.viewReplyContainer;
      FrameLayout viewReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewReplyContainer == null) {
        break missingId;
      }

      id = R.id.viewReplyDelimiter;
      FrameLayout viewReplyDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (viewReplyDelimiter == null) {
        break missingId;
      }

      id = R.id.viewReplyDelimiterHorisontal;
      FrameLayout viewReplyDelimiterHorisontal = ViewBindings.findChildViewById(rootView, id);
      if (viewReplyDelimiterHorisontal == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      FrameLayout viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and viewChatMessage refer to the
      // same object.
      return new TemplateChatMessageMyBinding((ConstraintLayout) rootView, avatarSpace,
          barrierImages, barrierMessage, barrierReply, barrierReplyNew, imgAttachedFile, imgAvatar,
          imgDownloadStatus, imgOnline, imgReadedStatus, imgReplyFile, imgSystemImage,
          progressDownloadFile, txtAvatarText, txtDate, txtMessageTime, txtPost, txtReplyPost,
          txtReplyText, txtTextMessage, viewAvatar, viewChatMessage, viewDelimiter,
          viewDownloadContainer, viewMessageBalloon, viewReplyContainer, viewReplyDelimiter,
          viewReplyDelimiterHorisontal, viewSelected);
    }
    // getResourceName returns the package:type/entry form. For example, a missing viewSelected
    // yields "Missing required view with ID: package:id/viewSelected", and only the first missing
    // view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
