/*
 * Holds typed references to the views of the gallery screen, whose layout root is a HaulerView.
 * The inflate overloads build R.layout.activity_gallery and hand the tree to bind. bind looks up
 * eight child views by ID and takes the root itself as the haulerView field. A missing child makes
 * bind throw rather than return, so a returned instance has all its fields set.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.futured.hauler.HaulerView;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.ViewPagerGalleryFixed;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final HaulerView rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final MaterialButton btnCall;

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

  @NonNull
  public final ViewPagerGalleryFixed viewPager;

  @NonNull
  public final LinearLayout viewTitle;

  private ActivityGalleryBinding(@NonNull HaulerView rootView, @NonNull FrameLayout btnBack,
      @NonNull MaterialButton btnCall, @NonNull HaulerView haulerView,
      @NonNull ConstraintLayout mainView, @NonNull TextView txtCounter,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle,
      @NonNull ConstraintLayout viewBottomButtons, @NonNull ViewPagerGalleryFixed viewPager,
      @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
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
    // Inflates with no parent, so the caller is responsible for placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still set to the ID that was not found.
    // The first missing view in this order is the one reported.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCall;
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // Not looked up: the root view is the HaulerView itself, so this cast throws
      // ClassCastException when bind gets any other root. id is left unchanged here.
      HaulerView haulerView = (HaulerView) rootView;

      id = R.id.mainView;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.txtCounter;
      TextView txtCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtCounter == null) {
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

      id = R.id.viewBottomButtons;
      ConstraintLayout viewBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomButtons == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerGalleryFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. rootView is passed twice in effect, once as the
      // root and once as haulerView.
      return new ActivityGalleryBinding((HaulerView) rootView, btnBack, btnCall, haulerView,
          mainView, txtCounter, txtSubTitle, txtTitle, viewBottomButtons, viewPager, viewTitle);
    }
    // Resolves the numeric ID to its resource name, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
