/*
 * Binds the template_main_search_buttons layout, whose root is a ConstraintLayout, to typed fields
 * for its filter, map and sorting controls and two text labels. inflate builds the tree and hands
 * the root to bind. bind resolves six children by id in a fixed order and throws, naming the first
 * id it cannot find, so a constructed instance has every field set.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

public final class TemplateMainSearchButtonsBinding implements ViewBinding {
  /**
   * Root container returned by getRoot. bind fills it by casting the incoming view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnFilters;

  @NonNull
  public final FrameLayout btnMap;

  @NonNull
  public final FrameLayout btnSorting;

  @NonNull
  public final LinearLayout lineFlightButtons;

  @NonNull
  public final TextView txtFiltersCount;

  @NonNull
  public final TextView txtSortText;

  private TemplateMainSearchButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnFilters, @NonNull FrameLayout btnMap,
      @NonNull FrameLayout btnSorting, @NonNull LinearLayout lineFlightButtons,
      @NonNull TextView txtFiltersCount, @NonNull TextView txtSortText) {
    this.rootView = rootView;
    this.btnFilters = btnFilters;
    this.btnMap = btnMap;
    this.btnSorting = btnSorting;
    this.lineFlightButtons = lineFlightButtons;
    this.txtFiltersCount = txtFiltersCount;
    this.txtSortText = txtSortText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMainSearchButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMainSearchButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. With attachToParent true
    // the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.template_main_search_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMainSearchButtonsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it identifies the view that was not
    // found. Because of the fixed order, a layout missing both btnMap and txtSortText reports
    // btnMap.
    missingId: {
      id = R.id.btnFilters;
      FrameLayout btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btnMap;
      FrameLayout btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btnSorting;
      FrameLayout btnSorting = ViewBindings.findChildViewById(rootView, id);
      if (btnSorting == null) {
        break missingId;
      }

      id = R.id.lineFlightButtons;
      LinearLayout lineFlightButtons = ViewBindings.findChildViewById(rootView, id);
      if (lineFlightButtons == null) {
        break missingId;
      }

      id = R.id.txtFiltersCount;
      TextView txtFiltersCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFiltersCount == null) {
        break missingId;
      }

      id = R.id.txtSortText;
      TextView txtSortText = ViewBindings.findChildViewById(rootView, id);
      if (txtSortText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is another type.
      return new TemplateMainSearchButtonsBinding((ConstraintLayout) rootView, btnFilters, btnMap,
          btnSorting, lineFlightButtons, txtFiltersCount, txtSortText);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
