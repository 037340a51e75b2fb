/*
 * Holds typed references to the twenty-five views of the fragment_menu_more layout. They include
 * buttons for settings, contacts, city choice and other entries, a manager section with avatar,
 * name and call controls, an empty-profile section with an enter button, and several labels and
 * images. inflate creates the tree and passes its root to bind, which resolves each view in a
 * fixed order. bind builds the binding only when all of them are present and otherwise throws,
 * naming the first missing view. There is no nested binding here: every field is a plain view
 * found directly under the root.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

public final class FragmentMenuMoreBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and bind casts to that type, so a layout with any other root type
   * fails with a ClassCastException.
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
   * A ConstraintLayout, not a button class, serves as this control, so code using it gets the
   * layout's API rather than a button's.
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
   * Typed as EmojiTextView, so the view under this id must be that class or a subclass. Otherwise
   * the assignment in bind fails with a ClassCastException.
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
   * This and the three containers below are required like every other view: bind throws if the
   * layout lacks any of them, whatever their visibility at run time.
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
   * Parameters follow the field order, and bind passes its locals in that same order. Several
   * neighbours share a type (for example the FrameLayout buttons), so swapping two of them would
   * still compile but would bind the wrong views.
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
    return rootView;
  }

  @NonNull
  public static FragmentMenuMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView below does it. That path
    // needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_menu_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Views are searched in field order, starting with btnAboutApplication. The first null ends
    // the block, so only that view is reported, and any later missing views are found only after
    // it is restored.
    missingId: {
      id = ru.minezo.realty.map.R.id.btnAboutApplication;
      FrameLayout btnAboutApplication = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutApplication == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnCallToManager;
      MaterialButton btnCallToManager = ViewBindings.findChildViewById(rootView, id);
      if (btnCallToManager == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnContacts;
      FrameLayout btnContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnContacts == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnEnter;
      MaterialButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnMagazine;
      FrameLayout btnMagazine = ViewBindings.findChildViewById(rootView, id);
      if (btnMagazine == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnMortgage;
      FrameLayout btnMortgage = ViewBindings.findChildViewById(rootView, id);
      if (btnMortgage == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnQuestionnaire;
      FrameLayout btnQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionnaire == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnSelectCity;
      ConstraintLayout btnSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCity == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnSettings;
      FrameLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgManagerAvatar;
      ImageView imgManagerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgManagerAvatar == null) {
        break missingId;
      }

      // Ids come from more than one resource class; each step simply assigns the id it needs
      // before its lookup, so the error still names the right view.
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

      id = ru.minezo.realty.map.R.id.txtManagerName;
      TextView txtManagerName = ViewBindings.findChildViewById(rootView, id);
      if (txtManagerName == null) {
        break missingId;
      }

      // Looked up with the same generic call as the other views, so the declared type here decides
      // the cast.
      id = ru.minezo.realty.map.R.id.txtName;
      EmojiTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtSelectCityTitle;
      TextView txtSelectCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectCityTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtSelectedCity;
      TextView txtSelectedCity = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedCity == null) {
        break missingId;
      }

      id = R.id.txtYourManagerText;
      TextView txtYourManagerText = ViewBindings.findChildViewById(rootView, id);
      if (txtYourManagerText == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewCanCallToManager;
      LinearLayout viewCanCallToManager = ViewBindings.findChildViewById(rootView, id);
      if (viewCanCallToManager == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewEmptyProfile;
      ConstraintLayout viewEmptyProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyProfile == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.viewManager;
      ConstraintLayout viewManager = ViewBindings.findChildViewById(rootView, id);
      if (viewManager == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all twenty-five views were found.
      id = ru.minezo.realty.map.R.id.viewSearchManager;
      FrameLayout viewSearchManager = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchManager == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order, which matches the field order.
      return new FragmentMenuMoreBinding((LinearLayout) rootView, btnAboutApplication,
          btnCallToManager, btnContacts, btnEnter, btnMagazine, btnMortgage, btnQuestionnaire,
          btnSelectCity, btnSettings, imgManagerAvatar, imgSelectCity, imgSkolkovo, imgUnauthorized,
          txtCall, txtEmptyProfileDescription, txtEmptyProfileTitle, txtManagerName, txtName,
          txtSelectCityTitle, txtSelectedCity, txtYourManagerText, viewCanCallToManager,
          viewEmptyProfile, viewManager, viewSearchManager);
    }
    // For example, if btnEnter were the first view absent, id would still hold btnEnter's id, and
    // the message would end with a resource name of the form package:id/btnEnter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
