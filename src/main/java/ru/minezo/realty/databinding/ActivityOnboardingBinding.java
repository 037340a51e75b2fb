/*
 * Binds the activity_onboarding layout to typed fields for next and skip buttons, a welcome image,
 * and page, body and title texts. inflate creates the view tree and passes it to bind. bind looks
 * up the six children by id in declaration order and returns a populated instance, or throws
 * naming the first id it could not find. Every public field is therefore non-null on any returned
 * instance.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * Typed as a plain Button, while btnNext is a MaterialButton. bind's generic lookup casts to
   * these types on assignment, so a view of an incompatible type throws ClassCastException.
   */
  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ImageView imgWelcome;

  @NonNull
  public final TextView txtPage;

  @NonNull
  public final TextView txtText;

  @NonNull
  public final TextView txtTitle;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull Button btnSkip, @NonNull ImageView imgWelcome,
      @NonNull TextView txtPage, @NonNull TextView txtText, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.imgWelcome = imgWelcome;
    this.txtPage = txtPage;
    this.txtText = txtText;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so it only supplies layout
   * parameters. The root is then added by hand when attachToParent is true, and a parent is
   * required in that case.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so leaving the labelled block on a null result keeps the id of
   * the view that failed. Views are checked from btnNext to txtTitle. If txtPage and txtText are
   * both missing, only txtPage is reported.
   */
  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ru.minezo.realty.map.R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.imgWelcome;
      ImageView imgWelcome = ViewBindings.findChildViewById(rootView, id);
      if (imgWelcome == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtPage;
      TextView txtPage = ViewBindings.findChildViewById(rootView, id);
      if (txtPage == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtText;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found. The root is cast to ConstraintLayout here,
      // so a root of another type throws ClassCastException instead of the missing-view exception.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, btnNext, btnSkip, imgWelcome,
          txtPage, txtText, txtTitle);
    }
    // Reached only by a break. The failing id is turned into a resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
