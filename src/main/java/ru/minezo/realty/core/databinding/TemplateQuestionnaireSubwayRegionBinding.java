/*
 * Wraps the subway/region row layout, a LinearLayout root with an icon and a name, in a typed
 * holder. inflate builds the tree and passes its root to bind. bind finds the two children by ID
 * and throws with the resource name of the first one missing. mainView is the root itself.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

public final class TemplateQuestionnaireSubwayRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgType;

  /**
   * This is the same object as the root, not a separate child view.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView txtName;

  private TemplateQuestionnaireSubwayRegionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgType, @NonNull LinearLayout mainView, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.mainView = mainView;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateQuestionnaireSubwayRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout parameters are applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateQuestionnaireSubwayRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row's root. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.template_questionnaire_subway_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateQuestionnaireSubwayRegionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // This cast runs between the two lookups. A root that is not a LinearLayout throws
      // ClassCastException here even if txtName is also missing.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new TemplateQuestionnaireSubwayRegionBinding((LinearLayout) rootView, imgType,
          mainView, txtName);
    }
    // id holds the failed lookup's ID. For example, if imgType is missing, its name is reported
    // before txtName is ever checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
