/*
 * Holds typed references to every named view of the view_bottom_sheet_callback_phone layout: a
 * button, a policy link, a WebView, a text input layout with its phone field, a progress bar and
 * two headings. inflate builds the tree and passes its root to bind. bind resolves eight IDs one
 * after another, mixing IDs from the app's R with IDs from ru.minezo.realty.map.R. The first ID
 * that cannot be found ends the lookups with a NullPointerException naming it. Otherwise all eight
 * views and the FrameLayout root are stored in final fields for the caller's lifetime of the view.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.minezo.realty.R;
import ru.minezo.realty.core.customview.MaskedEditText;

public final class ViewBottomSheetCallbackPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnGetCall;

  @NonNull
  public final TextView btnPolicyPrivacy;

  @NonNull
  public final WebView comagicBrowser;

  @NonNull
  public final TextInputLayout ilText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtBottomSheetSubTitle;

  @NonNull
  public final TextView txtBottomSheetTitle;

  @NonNull
  public final MaskedEditText txtPhone;

  private ViewBottomSheetCallbackPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnGetCall, @NonNull TextView btnPolicyPrivacy,
      @NonNull WebView comagicBrowser, @NonNull TextInputLayout ilText,
      @NonNull ProgressBar progressBar, @NonNull TextView txtBottomSheetSubTitle,
      @NonNull TextView txtBottomSheetTitle, @NonNull MaskedEditText txtPhone) {
    this.rootView = rootView;
    this.btnGetCall = btnGetCall;
    this.btnPolicyPrivacy = btnPolicyPrivacy;
    this.comagicBrowser = comagicBrowser;
    this.ilText = ilText;
    this.progressBar = progressBar;
    this.txtBottomSheetSubTitle = txtBottomSheetSubTitle;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetCallbackPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetCallbackPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the sheet's own root, which bind needs. Attaching is
    // then done separately, and that step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_sheet_callback_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetCallbackPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: btnGetCall, btnPolicyPrivacy, comagicBrowser, ilText,
    // progressBar, txtBottomSheetSubTitle, txtBottomSheetTitle, txtPhone. If btnGetCall is
    // missing, none of the other seven is checked.
    missingId: {
      id = R.id.btnGetCall;
      // findChildViewById returns its result cast to the declared type. A view with this ID but a
      // different class fails here with ClassCastException rather than on the null check.
      MaterialButton btnGetCall = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCall == null) {
        break missingId;
      }

      id = R.id.btnPolicyPrivacy;
      TextView btnPolicyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicyPrivacy == null) {
        break missingId;
      }

      id = R.id.comagicBrowser;
      WebView comagicBrowser = ViewBindings.findChildViewById(rootView, id);
      if (comagicBrowser == null) {
        break missingId;
      }

      id = R.id.ilText;
      TextInputLayout ilText = ViewBindings.findChildViewById(rootView, id);
      if (ilText == null) {
        break missingId;
      }

      // This ID resolves through ru.minezo.realty.map.R rather than the app's R. Renaming or
      // dropping it in that class breaks this lookup.
      id = ru.minezo.realty.map.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetSubTitle;
      TextView txtBottomSheetSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetSubTitle == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      // txtPhone also resolves through ru.minezo.realty.map.R. The view must be a MaskedEditText,
      // or the assignment fails.
      id = ru.minezo.realty.map.R.id.txtPhone;
      MaskedEditText txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // Reaching this point means all eight lookups succeeded. The root must be a FrameLayout for
      // this cast to pass.
      return new ViewBottomSheetCallbackPhoneBinding((FrameLayout) rootView, btnGetCall,
          btnPolicyPrivacy, comagicBrowser, ilText, progressBar, txtBottomSheetSubTitle,
          txtBottomSheetTitle, txtPhone);
    }
    // id still holds the last ID tried, so with an app-R ID or a map-R ID alike, the message names
    // the exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
