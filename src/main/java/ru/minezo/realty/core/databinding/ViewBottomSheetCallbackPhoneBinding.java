/*
 * Binds the view_bottom_sheet_callback_phone layout. Its FrameLayout root holds a Material button,
 * a policy text view, a WebView, a TextInputLayout, a progress bar, two title texts and a
 * MaskedEditText for the phone. Both inflate overloads end in bind. bind resolves all eight
 * children in a fixed order, returns an immutable holder only if every one is present, and
 * otherwise throws naming the first one absent.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;
import ru.minezo.realty.core.customview.MaskedEditText;

/**
 * All nine references are final and non-null after construction; callers read the children through
 * the public fields and the root through getRoot.
 */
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

  /**
   * The layout must declare this view with the project's MaskedEditText class; findChildViewById
   * returns a generic type, so a different class fails with ClassCastException when the result is
   * assigned in bind.
   */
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
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetCallbackPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be generated; attachment happens through the
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_sheet_callback_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetCallbackPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups guarded by one labeled block. For example, if only txtPhone is missing, the
    // first seven checks pass, the eighth breaks with id equal to R.id.txtPhone, and the message
    // names txtPhone.
    missingId: {
      id = R.id.btnGetCall;
      // The result type is inferred from the variable, so a view with this ID that is not a
      // MaterialButton fails with a ClassCastException, not a null.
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
      // The WebView is bound like every other child; its lookup must succeed even if the caller
      // never uses it, or bind throws.
      WebView comagicBrowser = ViewBindings.findChildViewById(rootView, id);
      if (comagicBrowser == null) {
        break missingId;
      }

      id = R.id.ilText;
      TextInputLayout ilText = ViewBindings.findChildViewById(rootView, id);
      if (ilText == null) {
        break missingId;
      }

      id = R.id.progressBar;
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

      id = R.id.txtPhone;
      MaskedEditText txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here, so a layout whose root is of another type fails at
      // this point, after all child lookups have passed.
      return new ViewBottomSheetCallbackPhoneBinding((FrameLayout) rootView, btnGetCall,
          btnPolicyPrivacy, comagicBrowser, ilText, progressBar, txtBottomSheetSubTitle,
          txtBottomSheetTitle, txtPhone);
    }
    // Only the first missing ID is reported; children after it in the lookup order are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
