/*
 * Binds the profile layout: a FrameLayout root plus twelve required child views, held in public
 * final fields so callers skip their own lookups. Callers either inflate the layout through one of
 * the inflate methods, both of which end in bind, or call bind on a view they already have. bind
 * looks each view up by id in a fixed order and builds the object only when all twelve are found.
 * Otherwise it stops at the first missing one and throws an exception naming that id, so no field
 * of a returned binding is ever null.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.twodataview.TwoDataView;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot as the FrameLayout type, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout blockContacts;

  @NonNull
  public final LinearLayout blockNames;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnDeleteAccount;

  @NonNull
  public final FrameLayout btnLogOut;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final TwoDataView tdvEmail;

  @NonNull
  public final TwoDataView tdvLastname;

  @NonNull
  public final TwoDataView tdvName;

  @NonNull
  public final TwoDataView tdvPhone;

  @NonNull
  public final TwoDataView tdvSurname;

  /**
   * Private, so instances exist only after bind has found all twelve views.
   */
  private ActivityProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout blockContacts, @NonNull LinearLayout blockNames,
      @NonNull FrameLayout btnBack, @NonNull FrameLayout btnDeleteAccount,
      @NonNull FrameLayout btnLogOut, @NonNull MaterialButton btnSave,
      @NonNull LinearLayout layoutToolbar, @NonNull TwoDataView tdvEmail,
      @NonNull TwoDataView tdvLastname, @NonNull TwoDataView tdvName, @NonNull TwoDataView tdvPhone,
      @NonNull TwoDataView tdvSurname) {
    this.rootView = rootView;
    this.blockContacts = blockContacts;
    this.blockNames = blockNames;
    this.btnBack = btnBack;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnLogOut = btnLogOut;
    this.btnSave = btnSave;
    this.layoutToolbar = layoutToolbar;
    this.tdvEmail = tdvEmail;
    this.tdvLastname = tdvLastname;
    this.tdvName = tdvName;
    this.tdvPhone = tdvPhone;
    this.tdvSurname = tdvSurname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout parameters from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachment it would return the parent instead of
    // the layout's root, and bind would then search the wrong tree. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The checks follow this order, so when several views are absent the error reports the
      // earliest. For example, with btnSave and tdvPhone both missing it names btnSave.
      id = R.id.blockContacts;
      LinearLayout blockContacts = ViewBindings.findChildViewById(rootView, id);
      if (blockContacts == null) {
        break missingId;
      }

      id = R.id.blockNames;
      LinearLayout blockNames = ViewBindings.findChildViewById(rootView, id);
      if (blockNames == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      FrameLayout btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnLogOut;
      FrameLayout btnLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // All five TwoDataView fields share one type, so only the ids tell them apart. If two of
      // these ids were swapped in the layout, bind would still succeed with the views exchanged.
      id = R.id.tdvEmail;
      TwoDataView tdvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tdvEmail == null) {
        break missingId;
      }

      id = R.id.tdvLastname;
      TwoDataView tdvLastname = ViewBindings.findChildViewById(rootView, id);
      if (tdvLastname == null) {
        break missingId;
      }

      id = R.id.tdvName;
      TwoDataView tdvName = ViewBindings.findChildViewById(rootView, id);
      if (tdvName == null) {
        break missingId;
      }

      id = R.id.tdvPhone;
      TwoDataView tdvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tdvPhone == null) {
        break missingId;
      }

      id = R.id.tdvSurname;
      TwoDataView tdvSurname = ViewBindings.findChildViewById(rootView, id);
      if (tdvSurname == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, and any other root class throws ClassCastException.
      return new ActivityProfileBinding((FrameLayout) rootView, blockContacts, blockNames, btnBack,
          btnDeleteAccount, btnLogOut, btnSave, layoutToolbar, tdvEmail, tdvLastname, tdvName,
          tdvPhone, tdvSurname);
    }
    // The message carries the full resource name, in the form package:id/entry, of the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
