/*
 * Holds typed references to the views of the layout_chat_messages_input layout: one EmojiEditText,
 * seven ImageViews, three TextViews, three FrameLayouts, two nested ConstraintLayouts and two
 * constraint Barriers. inflate creates the tree from R.layout.layout_chat_messages_input and
 * passes it to bind. bind resolves all eighteen children by id before the private constructor
 * stores them, so every public field is non-null once an instance exists. getRoot returns the root
 * ConstraintLayout, which is held separately from the two nested ones.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.emoji.EmojiEditText;

import ru.minezo.realty.core.R;

public final class LayoutChatMessagesInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancelEditMsg;

  @NonNull
  public final ImageView btnEmojiSelector;

  @NonNull
  public final ImageView btnSearchNext;

  @NonNull
  public final ImageView btnSearchPrev;

  @NonNull
  public final FrameLayout horizontalDelimiterBottom;

  @NonNull
  public final ImageView imgAttach;

  @NonNull
  public final ImageView imgCallClient;

  @NonNull
  public final ImageView imgSendMessage;

  /**
   * A Barrier is a ConstraintLayout helper placed against the edges of the views it references. It
   * is bound like any other child, so the layout must declare it or bind fails.
   */
  @NonNull
  public final Barrier replyBarrier;

  @NonNull
  public final Barrier replyBarrierBtm;

  /**
   * A nested ConstraintLayout, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final TextView txtEditText;

  @NonNull
  public final TextView txtEditTitle;

  /**
   * Typed as EmojiEditText from the emoji library. The layout must therefore declare that class,
   * or a subclass, for this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EmojiEditText txtMessage;

  @NonNull
  public final TextView txtSearchStatus;

  @NonNull
  public final FrameLayout viewDelimiter;

  @NonNull
  public final ConstraintLayout viewEnterMessagesView;

  @NonNull
  public final FrameLayout viewReplyDelimiter;

  /**
   * Private, so an instance exists only after bind has found all eighteen children.
   */
  private LayoutChatMessagesInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancelEditMsg, @NonNull ImageView btnEmojiSelector,
      @NonNull ImageView btnSearchNext, @NonNull ImageView btnSearchPrev,
      @NonNull FrameLayout horizontalDelimiterBottom, @NonNull ImageView imgAttach,
      @NonNull ImageView imgCallClient, @NonNull ImageView imgSendMessage,
      @NonNull Barrier replyBarrier, @NonNull Barrier replyBarrierBtm,
      @NonNull ConstraintLayout searchView, @NonNull TextView txtEditText,
      @NonNull TextView txtEditTitle, @NonNull EmojiEditText txtMessage,
      @NonNull TextView txtSearchStatus, @NonNull FrameLayout viewDelimiter,
      @NonNull ConstraintLayout viewEnterMessagesView, @NonNull FrameLayout viewReplyDelimiter) {
    this.rootView = rootView;
    this.btnCancelEditMsg = btnCancelEditMsg;
    this.btnEmojiSelector = btnEmojiSelector;
    this.btnSearchNext = btnSearchNext;
    this.btnSearchPrev = btnSearchPrev;
    this.horizontalDelimiterBottom = horizontalDelimiterBottom;
    this.imgAttach = imgAttach;
    this.imgCallClient = imgCallClient;
    this.imgSendMessage = imgSendMessage;
    this.replyBarrier = replyBarrier;
    this.replyBarrierBtm = replyBarrierBtm;
    this.searchView = searchView;
    this.txtEditText = txtEditText;
    this.txtEditTitle = txtEditTitle;
    this.txtMessage = txtMessage;
    this.txtSearchStatus = txtSearchStatus;
    this.viewDelimiter = viewDelimiter;
    this.viewEnterMessagesView = viewEnterMessagesView;
    this.viewReplyDelimiter = viewReplyDelimiter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessagesInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching. The caller
    // places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMessagesInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root for bind instead of
    // parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_chat_messages_input, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, as long as it is a ConstraintLayout holding every required
   * id.
   */
  @NonNull
  public static LayoutChatMessagesInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in field order, and a break leaves id at the one that failed. Example: if
    // txtMessage is missing, id is R.id.txtMessage when the block is left, and txtSearchStatus,
    // viewDelimiter, viewEnterMessagesView and viewReplyDelimiter are never searched.
    missingId: {
      id = R.id.btnCancelEditMsg;
      ImageView btnCancelEditMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEditMsg == null) {
        break missingId;
      }

      id = R.id.btnEmojiSelector;
      ImageView btnEmojiSelector = ViewBindings.findChildViewById(rootView, id);
      if (btnEmojiSelector == null) {
        break missingId;
      }

      id = R.id.btnSearchNext;
      ImageView btnSearchNext = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchNext == null) {
        break missingId;
      }

      id = R.id.btnSearchPrev;
      ImageView btnSearchPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchPrev == null) {
        break missingId;
      }

      id = R.id.horizontalDelimiterBottom;
      FrameLayout horizontalDelimiterBottom = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDelimiterBottom == null) {
        break missingId;
      }

      id = R.id.imgAttach;
      ImageView imgAttach = ViewBindings.findChildViewById(rootView, id);
      if (imgAttach == null) {
        break missingId;
      }

      id = R.id.imgCallClient;
      ImageView imgCallClient = ViewBindings.findChildViewById(rootView, id);
      if (imgCallClient == null) {
        break missingId;
      }

      id = R.id.imgSendMessage;
      ImageView imgSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgSendMessage == null) {
        break missingId;
      }

      id = R.id.replyBarrier;
      // Barriers are looked up by id the same way as visible views, so a missing barrier also
      // aborts the bind.
      Barrier replyBarrier = ViewBindings.findChildViewById(rootView, id);
      if (replyBarrier == null) {
        break missingId;
      }

      id = R.id.replyBarrierBtm;
      Barrier replyBarrierBtm = ViewBindings.findChildViewById(rootView, id);
      if (replyBarrierBtm == null) {
        break missingId;
      }

      id = R.id.searchView;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.txtEditText;
      TextView txtEditText = ViewBindings.findChildViewById(rootView, id);
      if (txtEditText == null) {
        break missingId;
      }

      id = R.id.txtEditTitle;
      TextView txtEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEditTitle == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      // The inferred cast to EmojiEditText happens here. A view with this id of another class
      // throws instead of returning null.
      EmojiEditText txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtSearchStatus;
      TextView txtSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchStatus == null) {
        break missingId;
      }

      id = R.id.viewDelimiter;
      FrameLayout viewDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (viewDelimiter == null) {
        break missingId;
      }

      id = R.id.viewEnterMessagesView;
      ConstraintLayout viewEnterMessagesView = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterMessagesView == null) {
        break missingId;
      }

      id = R.id.viewReplyDelimiter;
      FrameLayout viewReplyDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (viewReplyDelimiter == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups passed. A root that is not a ConstraintLayout
      // fails the cast here.
      return new LayoutChatMessagesInputBinding((ConstraintLayout) rootView, btnCancelEditMsg,
          btnEmojiSelector, btnSearchNext, btnSearchPrev, horizontalDelimiterBottom, imgAttach,
          imgCallClient, imgSendMessage, replyBarrier, replyBarrierBtm, searchView, txtEditText,
          txtEditTitle, txtMessage, txtSearchStatus, viewDelimiter, viewEnterMessagesView,
          viewReplyDelimiter);
    }
    // id still holds the value set just before the failed lookup, so the resource name points at
    // that one view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the rule that no binding has an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
