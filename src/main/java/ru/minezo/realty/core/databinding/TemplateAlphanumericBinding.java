/*
 * Wraps the alphanumeric list template, a LinearLayout with a check box, a sticky-header text view
 * and a bottom-line FrameLayout, and exposes them as typed fields. inflate inflates the template
 * and calls bind, which resolves the three children by id and throws for the first one missing, so
 * callers never receive a partly bound instance.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

public final class TemplateAlphanumericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkElement;

  @NonNull
  public final TextView txtStickyHeader;

  @NonNull
  public final FrameLayout viewBottomLineBack;

  private TemplateAlphanumericBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkElement, @NonNull TextView txtStickyHeader,
      @NonNull FrameLayout viewBottomLineBack) {
    this.rootView = rootView;
    this.checkElement = checkElement;
    this.txtStickyHeader = txtStickyHeader;
    this.viewBottomLineBack = viewBottomLineBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateAlphanumericBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateAlphanumericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.template_alphanumeric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateAlphanumericBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the exception below always reports the child whose
    // lookup failed first.
    int id;
    missingId: {
      id = R.id.checkElement;
      CheckBox checkElement = ViewBindings.findChildViewById(rootView, id);
      if (checkElement == null) {
        break missingId;
      }

      id = R.id.txtStickyHeader;
      TextView txtStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtStickyHeader == null) {
        break missingId;
      }

      id = R.id.viewBottomLineBack;
      FrameLayout viewBottomLineBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLineBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the template's root is not a LinearLayout.
      return new TemplateAlphanumericBinding((LinearLayout) rootView, checkElement, txtStickyHeader,
          viewBottomLineBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the failed id into its resource name for the error text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
