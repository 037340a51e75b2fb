/*
 * Binds the template_search_all layout, a LinearLayout root holding an icon and a name text.
 * inflate builds the views and passes the root to bind. bind finds imgTypeIcon and then
 * txtTypeName, throws on the first one missing, and otherwise returns a binding whose viewTypeLine
 * is the root itself.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class TemplateSearchAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTypeIcon;

  @NonNull
  public final TextView txtTypeName;

  @NonNull
  public final LinearLayout viewTypeLine;

  private TemplateSearchAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTypeIcon,
      @NonNull TextView txtTypeName, @NonNull LinearLayout viewTypeLine) {
    this.rootView = rootView;
    this.imgTypeIcon = imgTypeIcon;
    this.txtTypeName = txtTypeName;
    this.viewTypeLine = viewTypeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view and makes it return the layout root, which
    // bind expects. A null parent together with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.template_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSearchAllBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept in "id".
    int id;
    missingId: {
      id = R.id.imgTypeIcon;
      ImageView imgTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeIcon == null) {
        break missingId;
      }

      id = R.id.txtTypeName;
      TextView txtTypeName = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeName == null) {
        break missingId;
      }

      // viewTypeLine is not looked up: it is rootView cast to LinearLayout, so both fields refer
      // to one object. A root of another type throws ClassCastException.
      LinearLayout viewTypeLine = (LinearLayout) rootView;

      return new TemplateSearchAllBinding((LinearLayout) rootView, imgTypeIcon, txtTypeName,
          viewTypeLine);
    }
    // id holds the child that was not found. If neither child exists, imgTypeIcon is named,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
