/*
 * Maps the activity_magazine layout to typed fields: a web view with a progress bar, a toolbar
 * holding close and title, previous and next controls, and a call button in a bottom menu. inflate
 * builds the tree and calls bind. bind resolves eleven children by id in a fixed order and returns
 * an instance only when all of them are present. Otherwise it throws with the name of the first id
 * it could not resolve.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class ActivityMagazineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomMenu;

  @NonNull
  public final WebView browser;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final FrameLayout btnClose;

  /**
   * btnNext and btnPrev are frames that are separate from the imgNext and imgPrev images; bind
   * requires all four, and each is looked up independently.
   */
  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final FrameLayout btnPrev;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtTitle;

  private ActivityMagazineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomMenu, @NonNull WebView browser, @NonNull ImageView btnCall,
      @NonNull FrameLayout btnClose, @NonNull FrameLayout btnNext, @NonNull FrameLayout btnPrev,
      @NonNull ImageView imgNext, @NonNull ImageView imgPrev, @NonNull LinearLayout layoutToolbar,
      @NonNull ProgressBar progressBar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.browser = browser;
    this.btnCall = btnCall;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent without attaching, so the parent only supplies layout
   * parameters. It is added to the parent afterwards only when attachToParent is true, and a
   * parent is then required.
   */
  @NonNull
  public static ActivityMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_magazine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned just before its lookup, so when a null result breaks out of the block, id
   * identifies the missing view. Checks run from bottomMenu through txtTitle. If both btnNext and
   * txtTitle are missing, the message names btnNext.
   */
  @NonNull
  public static ActivityMagazineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomMenu;
      ConstraintLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.browser;
      WebView browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      // The same btnCall id is bound to an ImageView in this layout. The generic lookup casts on
      // assignment, so a view of an incompatible type under this id throws ClassCastException.
      id = ru.minezo.realty.chats.R.id.btnCall;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnNext;
      FrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnPrev;
      FrameLayout btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgPrev;
      ImageView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root is cast to ConstraintLayout only at
      // this point, so a root of another type fails here rather than during the lookups.
      return new ActivityMagazineBinding((ConstraintLayout) rootView, bottomMenu, browser, btnCall,
          btnClose, btnNext, btnPrev, imgNext, imgPrev, layoutToolbar, progressBar, txtTitle);
    }
    // Reached only through a break, with id still set to the failing lookup. It becomes a resource
    // name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
