/*
 * Holds typed references to the views of R.layout.fragment_chat so callers reach them through
 * fields instead of repeated lookups. Either inflate overload inflates that layout and passes the
 * new root to bind; bind can also be called on an existing root. bind looks up eleven child views
 * by id and wraps the three included sub-layouts in their own binding objects. It throws a
 * NullPointerException naming the first id it cannot find, so the private constructor is reached
 * only after every lookup has succeeded.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.minezo.realty.R;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Root of the layout; kept private and returned by getRoot, as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnGoToLastMessage;

  @NonNull
  public final FrameLayout fadeBackground;

  @NonNull
  public final FrameLayout frameBottomMessages;

  @NonNull
  public final FrameLayout frameNeedAuthorization;

  @NonNull
  public final FrameLayout frameToolbar;

  /**
   * Included layouts are held as nested binding objects, so callers reach their children through
   * those objects' fields rather than through raw views.
   */
  @NonNull
  public final LayoutChatMessagesInputBinding layoutInputMessage;

  @NonNull
  public final LayoutNeedAuthorizationToChatBinding layoutNeedAuthorization;

  @NonNull
  public final LayoutChatToolbarBinding layoutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerChat;

  @NonNull
  public final ConstraintLayout viewChatContent;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnGoToLastMessage, @NonNull FrameLayout fadeBackground,
      @NonNull FrameLayout frameBottomMessages, @NonNull FrameLayout frameNeedAuthorization,
      @NonNull FrameLayout frameToolbar, @NonNull LayoutChatMessagesInputBinding layoutInputMessage,
      @NonNull LayoutNeedAuthorizationToChatBinding layoutNeedAuthorization,
      @NonNull LayoutChatToolbarBinding layoutToolbar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerChat, @NonNull ConstraintLayout viewChatContent) {
    this.rootView = rootView;
    this.btnGoToLastMessage = btnGoToLastMessage;
    this.fadeBackground = fadeBackground;
    this.frameBottomMessages = frameBottomMessages;
    this.frameNeedAuthorization = frameNeedAuthorization;
    this.frameToolbar = frameToolbar;
    this.layoutInputMessage = layoutInputMessage;
    this.layoutNeedAuthorization = layoutNeedAuthorization;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.recyclerChat = recyclerChat;
    this.viewChatContent = viewChatContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only so it can build layout params for the root; attaching is
    // done by addView below. So attachToParent true with a null parent fails at addView, and if
    // bind then throws, the root is left inside parent.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that when a null check breaks out of the missingId block, id
    // still holds the failing id for the code after the block.
    int id;
    missingId: {
      id = R.id.btnGoToLastMessage;
      FloatingActionButton btnGoToLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToLastMessage == null) {
        break missingId;
      }

      id = R.id.fadeBackground;
      FrameLayout fadeBackground = ViewBindings.findChildViewById(rootView, id);
      if (fadeBackground == null) {
        break missingId;
      }

      id = R.id.frameBottomMessages;
      FrameLayout frameBottomMessages = ViewBindings.findChildViewById(rootView, id);
      if (frameBottomMessages == null) {
        break missingId;
      }

      id = R.id.frameNeedAuthorization;
      FrameLayout frameNeedAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (frameNeedAuthorization == null) {
        break missingId;
      }

      id = R.id.frameToolbar;
      FrameLayout frameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbar == null) {
        break missingId;
      }

      id = R.id.layoutInputMessage;
      // Fetched as a plain View and then handed to the included layout's own bind, which does the
      // typed lookups for that layout's children.
      View layoutInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputMessage == null) {
        break missingId;
      }
      LayoutChatMessagesInputBinding binding_layoutInputMessage = LayoutChatMessagesInputBinding.bind(layoutInputMessage);

      id = R.id.layoutNeedAuthorization;
      View layoutNeedAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (layoutNeedAuthorization == null) {
        break missingId;
      }
      LayoutNeedAuthorizationToChatBinding binding_layoutNeedAuthorization = LayoutNeedAuthorizationToChatBinding.bind(layoutNeedAuthorization);

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutChatToolbarBinding binding_layoutToolbar = LayoutChatToolbarBinding.bind(layoutToolbar);

      // This id is read from ru.minezo.realty.map.R, not this package's R.
      id = ru.minezo.realty.map.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerChat;
      RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChat == null) {
        break missingId;
      }

      id = R.id.viewChatContent;
      ConstraintLayout viewChatContent = ViewBindings.findChildViewById(rootView, id);
      if (viewChatContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentChatBinding((ConstraintLayout) rootView, btnGoToLastMessage, fadeBackground,
          frameBottomMessages, frameNeedAuthorization, frameToolbar, binding_layoutInputMessage,
          binding_layoutNeedAuthorization, binding_layoutToolbar, progressBar, recyclerChat,
          viewChatContent);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing recyclerChat gives a message ending in id/recyclerChat. Lookups run in
    // field order, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
