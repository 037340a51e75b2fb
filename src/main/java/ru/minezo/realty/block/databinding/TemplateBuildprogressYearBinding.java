/*
 * Binds the year label layout, whose root is a FrameLayout holding one required text view. inflate
 * creates the layout and delegates to bind. bind looks up txtYear, reuses the root as viewYear,
 * and throws with the resource name when txtYear is absent.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateBuildprogressYearBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtYear;

  /**
   * Refers to the root itself, the same object getRoot() returns.
   */
  @NonNull
  public final FrameLayout viewYear;

  private TemplateBuildprogressYearBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtYear, @NonNull FrameLayout viewYear) {
    this.rootView = rootView;
    this.txtYear = txtYear;
    this.viewYear = viewYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBuildprogressYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBuildprogressYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.template_buildprogress_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBuildprogressYearBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break can come only from txtYear, so the message always names that
    // id.
    missingId: {
      id = R.id.txtYear;
      TextView txtYear = ViewBindings.findChildViewById(rootView, id);
      if (txtYear == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view exception.
      FrameLayout viewYear = (FrameLayout) rootView;

      return new TemplateBuildprogressYearBinding((FrameLayout) rootView, txtYear, viewYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
