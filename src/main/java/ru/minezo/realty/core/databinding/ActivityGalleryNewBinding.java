/*
 * Holds typed references to the views of the newer gallery layout, whose root is a FrameLayout.
 * inflate builds R.layout.activity_gallery_new and passes it to bind. bind finds seven required
 * child views by ID in a fixed order and constructs the binding only when all of them are present.
 * Otherwise it throws, naming the missing view's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.ViewPagerGalleryFixed;

public final class ActivityGalleryNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnDownload;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView test;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtPagination;

  @NonNull
  public final ViewPagerGalleryFixed viewPager;

  private ActivityGalleryNewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull FrameLayout btnDownload, @NonNull ImageView imgDownload, @NonNull ImageView test,
      @NonNull TextView txtHint, @NonNull TextView txtPagination,
      @NonNull ViewPagerGalleryFixed viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.imgDownload = imgDownload;
    this.test = test;
    this.txtHint = txtHint;
    this.txtPagination = txtPagination;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only provides layout params. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gallery_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryNewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and goes to the throw. id then holds the
    // first ID in this order whose view is missing.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      FrameLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.imgDownload;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.test;
      ImageView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.txtHint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txtPagination;
      TextView txtPagination = ViewBindings.findChildViewById(rootView, id);
      if (txtPagination == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerGalleryFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top element is
      // another type.
      return new ActivityGalleryNewBinding((FrameLayout) rootView, btnBack, btnDownload, imgDownload, test, txtHint, txtPagination, viewPager);
    }
    // Turns the missing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
