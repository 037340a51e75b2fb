/*
 * Wraps the quarter progress layout so callers get its image, text and root as typed fields
 * instead of repeated lookups. Either inflate overload builds the layout and passes it to bind,
 * which finds each required child, casts the root and creates the instance. bind also works on a
 * view already inflated from this layout.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateBuildprogressQuarterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgQuarter;

  @NonNull
  public final TextView txtQuarter;

  /**
   * Same object as rootView, so wrap and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout wrap;

  private TemplateBuildprogressQuarterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgQuarter, @NonNull TextView txtQuarter,
      @NonNull ConstraintLayout wrap) {
    this.rootView = rootView;
    this.imgQuarter = imgQuarter;
    this.txtQuarter = txtQuarter;
    this.wrap = wrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBuildprogressQuarterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBuildprogressQuarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. The addView below attaches
    // on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.template_buildprogress_quarter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBuildprogressQuarterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the missing id. For example, if
    // imgQuarter is found but txtQuarter is not, the exception message names txtQuarter.
    missingId: {
      id = R.id.imgQuarter;
      ImageView imgQuarter = ViewBindings.findChildViewById(rootView, id);
      if (imgQuarter == null) {
        break missingId;
      }

      id = R.id.txtQuarter;
      TextView txtQuarter = ViewBindings.findChildViewById(rootView, id);
      if (txtQuarter == null) {
        break missingId;
      }

      ConstraintLayout wrap = (ConstraintLayout) rootView;

      return new TemplateBuildprogressQuarterBinding((ConstraintLayout) rootView, imgQuarter,
          txtQuarter, wrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
