/*
 * Builds the "more" menu screen from its layout and keeps 25 of its child views as final fields.
 * The fields cover the menu entry buttons, the city picker, the manager card with its call
 * controls, and the empty-profile block with its login button. Both inflate overloads end in bind,
 * which looks up each child by id, one after another, in the order the fields are declared. Only
 * once all are found does it call the private constructor with the root cast to LinearLayout. The
 * first absent id ends the lookups with a NullPointerException, so a half-built binding is never
 * returned.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vanniktech.emoji.EmojiTextView;

import ru.minezo.realty.core.R;

public final class FragmentMenuMoreBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root here is a LinearLayout, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnAboutApplication;

  @NonNull
  public final MaterialButton btnCallToManager;

  @NonNull
  public final FrameLayout btnContacts;

  @NonNull
  public final MaterialButton btnEnter;

  @NonNull
  public final FrameLayout btnMagazine;

  @NonNull
  public final FrameLayout btnMortgage;

  @NonNull
  public final FrameLayout btnQuestionnaire;

  /**
   * Typed as ConstraintLayout, so the view carrying this id in the layout must be a
   * ConstraintLayout or bind's assignment fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnSelectCity;

  @NonNull
  public final FrameLayout btnSettings;

  @NonNull
  public final ImageView imgManagerAvatar;

  @NonNull
  public final ImageView imgSelectCity;

  @NonNull
  public final ImageView imgSkolkovo;

  @NonNull
  public final ImageView imgUnauthorized;

  @NonNull
  public final TextView txtCall;

  @NonNull
  public final TextView txtEmptyProfileDescription;

  @NonNull
  public final TextView txtEmptyProfileTitle;

  @NonNull
  public final TextView txtManagerName;

  /**
   * The only field typed with the vanniktech EmojiTextView class, so the layout must declare that
   * view class for this id.
   */
  @NonNull
  public final EmojiTextView txtName;

  @NonNull
  public final TextView txtSelectCityTitle;

  @NonNull
  public final TextView txtSelectedCity;

  @NonNull
  public final TextView txtYourManagerText;

  /**
   * viewCanCallToManager, viewEmptyProfile, viewManager and viewSearchManager are container views;
   * code using this binding can switch whole blocks through these fields instead of their
   * individual children.
   */
  @NonNull
  public final LinearLayout viewCanCallToManager;

  @NonNull
  public final ConstraintLayout viewEmptyProfile;

  @NonNull
  public final ConstraintLayout viewManager;

  @NonNull
  public final FrameLayout viewSearchManager;

  /**
   * The constructor is private, so bind is the only way to build an instance. It takes the root
   * and then the 25 children in the same order as the field declarations, and every argument is
   * assigned exactly once.
   */
  private FragmentMenuMoreBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnAboutApplication, @NonNull MaterialButton btnCallToManager,
      @NonNull FrameLayout btnContacts, @NonNull MaterialButton btnEnter,
      @NonNull FrameLayout btnMagazine, @NonNull FrameLayout btnMortgage,
      @NonNull FrameLayout btnQuestionnaire, @NonNull ConstraintLayout btnSelectCity,
      @NonNull FrameLayout btnSettings, @NonNull ImageView imgManagerAvatar,
      @NonNull ImageView imgSelectCity, @NonNull ImageView imgSkolkovo,
      @NonNull ImageView imgUnauthorized, @NonNull TextView txtCall,
      @NonNull TextView txtEmptyProfileDescription, @NonNull TextView txtEmptyProfileTitle,
      @NonNull TextView txtManagerName, @NonNull EmojiTextView txtName,
      @NonNull TextView txtSelectCityTitle, @NonNull TextView txtSelectedCity,
      @NonNull TextView txtYourManagerText, @NonNull LinearLayout viewCanCallToManager,
      @NonNull ConstraintLayout viewEmptyProfile, @NonNull ConstraintLayout viewManager,
      @NonNull FrameLayout viewSearchManager) {
    this.rootView = rootView;
    this.btnAboutApplication = btnAboutApplication;
    this.btnCallToManager = btnCallToManager;
    this.btnContacts = btnContacts;
    this.btnEnter = btnEnter;
    this.btnMagazine = btnMagazine;
    this.btnMortgage = btnMortgage;
    this.btnQuestionnaire = btnQuestionnaire;
    this.btnSelectCity = btnSelectCity;
    this.btnSettings = btnSettings;
    this.imgManagerAvatar = imgManagerAvatar;
    this.imgSelectCity = imgSelectCity;
    this.imgSkolkovo = imgSkolkovo;
    this.imgUnauthorized = imgUnauthorized;
    this.txtCall = txtCall;
    this.txtEmptyProfileDescription = txtEmptyProfileDescription;
    this.txtEmptyProfileTitle = txtEmptyProfileTitle;
    this.txtManagerName = txtManagerName;
    this.txtName = txtName;
    this.txtSelectCityTitle = txtSelectCityTitle;
    this.txtSelectedCity = txtSelectedCity;
    this.txtYourManagerText = txtYourManagerText;
    this.viewCanCallToManager = viewCanCallToManager;
    this.viewEmptyProfile = viewEmptyProfile;
    this.viewManager = viewManager;
    this.viewSearchManager = viewSearchManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so the binding and the view tree stay
    // paired for the binding's lifetime.
    return rootView;
  }

  @NonNull
  public static FragmentMenuMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. No container layout params are applied, nothing is
    // attached, and the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent says. The addView below does the
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menu_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuMoreBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnAboutApplication;
      // Lookups start here and follow declaration order. When several ids are missing, only the
      // earliest one in this order is reported.
      FrameLayout btnAboutApplication = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutApplication == null) {
        break missingId;
      }

      id = R.id.btnCallToManager;
      MaterialButton btnCallToManager = ViewBindings.findChildViewById(rootView, id);
      if (btnCallToManager == null) {
        break missingId;
      }

      id = R.id.btnContacts;
      FrameLayout btnContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnContacts == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      MaterialButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnMagazine;
      FrameLayout btnMagazine = ViewBindings.findChildViewById(rootView, id);
      if (btnMagazine == null) {
        break missingId;
      }

      id = R.id.btnMortgage;
      FrameLayout btnMortgage = ViewBindings.findChildViewById(rootView, id);
      if (btnMortgage == null) {
        break missingId;
      }

      id = R.id.btnQuestionnaire;
      FrameLayout btnQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionnaire == null) {
        break missingId;
      }

      id = R.id.btnSelectCity;
      // btnSelectCity and the two view containers below are found the same way as plain widgets.
      // findChildViewById's generic return casts each result to the declared layout class.
      ConstraintLayout btnSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCity == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      FrameLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.imgManagerAvatar;
      ImageView imgManagerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgManagerAvatar == null) {
        break missingId;
      }

      id = R.id.imgSelectCity;
      ImageView imgSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectCity == null) {
        break missingId;
      }

      id = R.id.imgSkolkovo;
      ImageView imgSkolkovo = ViewBindings.findChildViewById(rootView, id);
      if (imgSkolkovo == null) {
        break missingId;
      }

      id = R.id.imgUnauthorized;
      ImageView imgUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (imgUnauthorized == null) {
        break missingId;
      }

      id = R.id.txtCall;
      TextView txtCall = ViewBindings.findChildViewById(rootView, id);
      if (txtCall == null) {
        break missingId;
      }

      id = R.id.txtEmptyProfileDescription;
      TextView txtEmptyProfileDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyProfileDescription == null) {
        break missingId;
      }

      id = R.id.txtEmptyProfileTitle;
      TextView txtEmptyProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyProfileTitle == null) {
        break missingId;
      }

      id = R.id.txtManagerName;
      TextView txtManagerName = ViewBindings.findChildViewById(rootView, id);
      if (txtManagerName == null) {
        break missingId;
      }

      id = R.id.txtName;
      // A view with this id that is an ordinary TextView rather than EmojiTextView is found but
      // fails the cast. That error is a ClassCastException, not the missing-view
      // NullPointerException.
      EmojiTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtSelectCityTitle;
      TextView txtSelectCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectCityTitle == null) {
        break missingId;
      }

      id = R.id.txtSelectedCity;
      TextView txtSelectedCity = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedCity == null) {
        break missingId;
      }

      id = R.id.txtYourManagerText;
      TextView txtYourManagerText = ViewBindings.findChildViewById(rootView, id);
      if (txtYourManagerText == null) {
        break missingId;
      }

      id = R.id.viewCanCallToManager;
      // From here the container lookups run. Each null result breaks out before the next id is
      // assigned.
      LinearLayout viewCanCallToManager = ViewBindings.findChildViewById(rootView, id);
      if (viewCanCallToManager == null) {
        break missingId;
      }

      id = R.id.viewEmptyProfile;
      ConstraintLayout viewEmptyProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyProfile == null) {
        break missingId;
      }

      id = R.id.viewManager;
      ConstraintLayout viewManager = ViewBindings.findChildViewById(rootView, id);
      if (viewManager == null) {
        break missingId;
      }

      id = R.id.viewSearchManager;
      // This is the last of the 25 checks. Passing it means every local below is non-null, which
      // matches the NonNull annotations on the fields.
      FrameLayout viewSearchManager = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchManager == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups. A root of another class would pass every
      // check above and only fail here.
      return new FragmentMenuMoreBinding((LinearLayout) rootView, btnAboutApplication,
          btnCallToManager, btnContacts, btnEnter, btnMagazine, btnMortgage, btnQuestionnaire,
          btnSelectCity, btnSettings, imgManagerAvatar, imgSelectCity, imgSkolkovo, imgUnauthorized,
          txtCall, txtEmptyProfileDescription, txtEmptyProfileTitle, txtManagerName, txtName,
          txtSelectCityTitle, txtSelectedCity, txtYourManagerText, viewCanCallToManager,
          viewEmptyProfile, viewManager, viewSearchManager);
    }
    // Runs only after a break, with id equal to the lookup that returned null. For example, if
    // imgSkolkovo is missing, id is R.id.imgSkolkovo and the twelve lookups after it are skipped.
    // getResourceName then gives its package:type/entry name for the message, and it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
