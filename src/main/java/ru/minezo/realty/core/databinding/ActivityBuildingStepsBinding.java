/*
 * Binds the activity_building_steps layout to typed fields: a back button, a call button, tabs,
 * three text views, a bottom button bar, a ViewPager and a title row. Both inflate overloads
 * create the tree and pass its root to bind. bind looks up the children in order and throws on the
 * first missing one, except mainView, which is the root itself and is never looked up. So rootView
 * and mainView point to the same ConstraintLayout, and changes made through either field affect
 * the same view.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ru.minezo.realty.core.R;

public final class ActivityBuildingStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final MaterialButton btnCall;

  /**
   * The same object as rootView, not a separate child, so it needs no lookup and can never be
   * missing.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView txtMainTitle;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ConstraintLayout viewBottomButtons;

  /**
   * A ViewPager from the older viewpager library, not ViewPager2; the adapter and the link to tabs
   * are left to the caller.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout viewTitle;

  private ActivityBuildingStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull MaterialButton btnCall,
      @NonNull ConstraintLayout mainView, @NonNull TabLayout tabs,
      @NonNull TextView txtMainTitle, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle,
      @NonNull ConstraintLayout viewBottomButtons, @NonNull ViewPager viewPager,
      @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.mainView = mainView;
    this.tabs = tabs;
    this.txtMainTitle = txtMainTitle;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.viewBottomButtons = viewBottomButtons;
    this.viewPager = viewPager;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildingStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root has no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildingStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, since an attaching inflate returns the parent; attaching
    // is done below, so bind always gets this layout's root.
    View root = inflater.inflate(R.layout.activity_building_steps, parent, false);
    // True requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildingStepsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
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

      // mainView comes from casting the root instead of an ID lookup, so there is no null check
      // and id is not updated; a root that is not a ConstraintLayout throws ClassCastException
      // here, before tabs is checked.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txtMainTitle;
      TextView txtMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMainTitle == null) {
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
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts apply to the same object, so
      // this one cannot fail once the earlier one has passed.
      return new ActivityBuildingStepsBinding((ConstraintLayout) rootView, btnBack, btnCall,
          mainView, tabs, txtMainTitle, txtSubTitle, txtTitle, viewBottomButtons, viewPager,
          viewTitle);
    }
    // Since the mainView step leaves id untouched, id here is always one of the looked-up IDs,
    // never a mainView ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
