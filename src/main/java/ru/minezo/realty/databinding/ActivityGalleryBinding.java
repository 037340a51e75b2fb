/*
 * Binds the activity_gallery layout, whose root is a HaulerView, to typed fields for back, call
 * and download controls, title, subtitle and counter texts, container layouts and a gallery pager.
 * inflate creates the tree and hands it to bind. bind resolves each child by id in a fixed order
 * and either returns a fully populated instance or throws with the first id it could not find. The
 * root is exposed twice, privately through getRoot and publicly as haulerView, and both refer to
 * the same object.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.futured.hauler.HaulerView;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.R;
import ru.minezo.realty.core.customview.ViewPagerGalleryFixed;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final HaulerView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final ImageView downloadBtn;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final HaulerView haulerView;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView txtCounter;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ConstraintLayout viewBottomButtons;

  /**
   * A ViewPagerGalleryFixed from the core customview package; bind requires the view with this id
   * to be of that type.
   */
  @NonNull
  public final ViewPagerGalleryFixed viewPager;

  @NonNull
  public final ConstraintLayout viewTitle;

  private ActivityGalleryBinding(@NonNull HaulerView rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnCall, @NonNull ImageView downloadBtn,
      @NonNull HaulerView haulerView, @NonNull ConstraintLayout mainView,
      @NonNull TextView txtCounter, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle,
      @NonNull ConstraintLayout viewBottomButtons, @NonNull ViewPagerGalleryFixed viewPager,
      @NonNull ConstraintLayout viewTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.downloadBtn = downloadBtn;
    this.haulerView = haulerView;
    this.mainView = mainView;
    this.txtCounter = txtCounter;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.viewBottomButtons = viewBottomButtons;
    this.viewPager = viewPager;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public HaulerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only for layout parameters, with attach set to false. The
   * root is added to the parent explicitly when attachToParent is true, which needs a non-null
   * parent. bind then validates the new tree.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup assigns id before searching, so breaking out of the labelled block leaves id set
   * to the view that was not found. The order is back, call, download, then the remaining
   * children. If both txtCounter and txtTitle are absent, only txtCounter is reported because it
   * is checked first.
   */
  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ru.minezo.realty.map.R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to MaterialButton on assignment, and a
      // view of another type under this id throws ClassCastException rather than being reported as
      // missing.
      id = ru.minezo.realty.chats.R.id.btnCall;
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // A literal id instead of a resource constant; it must match the id the layout gives the
      // download control.
      id = 2131231094;
      ImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups, so a root that is not a HaulerView fails here
      // with ClassCastException once the first three views have been found, before the
      // missing-view check for the rest.
      HaulerView haulerView = (HaulerView) rootView;

      id = ru.minezo.realty.map.R.id.mainView;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtCounter;
      TextView txtCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtCounter == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewBottomButtons;
      ConstraintLayout viewBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomButtons == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewPager;
      ViewPagerGalleryFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new ActivityGalleryBinding((HaulerView) rootView, btnBack, btnCall, downloadBtn,
          haulerView, mainView, txtCounter, txtSubTitle, txtTitle, viewBottomButtons, viewPager,
          viewTitle);
    }
    // Runs only after a break. id then holds the value that failed, and getResourceName converts
    // it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
