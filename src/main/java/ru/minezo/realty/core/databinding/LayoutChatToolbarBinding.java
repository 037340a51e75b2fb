/*
 * Binds the layout_chat_toolbar layout, whose root ConstraintLayout holds the nested
 * ConstraintLayouts viewToolbarMain and viewToolbarSearch, along with ImageViews, TextViews, a
 * search EditText, a LinearLayout and a Barrier. inflate builds the tree from
 * R.layout.layout_chat_toolbar and passes it to bind. bind looks up all thirteen children by id
 * and constructs the binding only if none is missing. Callers then reach every view through final
 * public fields that are never null.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class LayoutChatToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses R.id.btnCall, the same id FragmentMortgageBinding uses. Each bind searches only below the
   * root it is given, so the two bindings do not pick up each other's views.
   */
  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnMore;

  /**
   * A ConstraintLayout Barrier. It is required like the visible children, so removing it from the
   * layout breaks bind.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgWrite;

  @NonNull
  public final TextView txtCancelSearch;

  /**
   * Typed as EditText, so the view with this id must be an EditText or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final EditText txtSearch;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWriters;

  @NonNull
  public final ConstraintLayout viewToolbarMain;

  @NonNull
  public final ConstraintLayout viewToolbarSearch;

  @NonNull
  public final LinearLayout viewWriters;

  /**
   * Private, so fields are set only from views bind has already found.
   */
  private LayoutChatToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCall,
      @NonNull ImageView btnMore, @NonNull Barrier buttonsBarrier, @NonNull ImageView imgClose,
      @NonNull ImageView imgWrite, @NonNull TextView txtCancelSearch, @NonNull EditText txtSearch,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle, @NonNull TextView txtWriters,
      @NonNull ConstraintLayout viewToolbarMain, @NonNull ConstraintLayout viewToolbarSearch,
      @NonNull LinearLayout viewWriters) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnMore = btnMore;
    this.buttonsBarrier = buttonsBarrier;
    this.imgClose = imgClose;
    this.imgWrite = imgWrite;
    this.txtCancelSearch = txtCancelSearch;
    this.txtSearch = txtSearch;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.txtWriters = txtWriters;
    this.viewToolbarMain = viewToolbarMain;
    this.viewToolbarSearch = viewToolbarSearch;
    this.viewWriters = viewWriters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached. The returned root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.layout_chat_toolbar, parent, false);
    // attachToParent true with a null parent throws at addView, so callers pair true with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in field order, and id tracks the current one. Example: if viewToolbarSearch is
    // missing but the eleven views before it exist, id is R.id.viewToolbarSearch when the block is
    // left, and viewWriters is not searched.
    missingId: {
      id = R.id.btnCall;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.buttonsBarrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgWrite;
      ImageView imgWrite = ViewBindings.findChildViewById(rootView, id);
      if (imgWrite == null) {
        break missingId;
      }

      id = R.id.txtCancelSearch;
      TextView txtCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelSearch == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWriters;
      TextView txtWriters = ViewBindings.findChildViewById(rootView, id);
      if (txtWriters == null) {
        break missingId;
      }

      id = R.id.viewToolbarMain;
      ConstraintLayout viewToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarMain == null) {
        break missingId;
      }

      id = R.id.viewToolbarSearch;
      ConstraintLayout viewToolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarSearch == null) {
        break missingId;
      }

      id = R.id.viewWriters;
      LinearLayout viewWriters = ViewBindings.findChildViewById(rootView, id);
      if (viewWriters == null) {
        break missingId;
      }

      // All thirteen children were found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutChatToolbarBinding((ConstraintLayout) rootView, btnCall, btnMore,
          buttonsBarrier, imgClose, imgWrite, txtCancelSearch, txtSearch, txtSubTitle, txtTitle,
          txtWriters, viewToolbarMain, viewToolbarSearch, viewWriters);
    }
    // Converts the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a partial toolbar binding never reaches callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
