/*
 * Binds the template_questionnaire_subway_region layout, a LinearLayout root that holds an image
 * and a text view. inflate creates the views, attaches them to a parent if asked, and passes the
 * root to bind. bind finds imgType and txtName, and throws if either is missing. The root is
 * published twice, privately as rootView and publicly as mainView.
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

public final class TemplateQuestionnaireSubwayRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgType;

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
  public static TemplateQuestionnaireSubwayRegionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateQuestionnaireSubwayRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself instead of parent.
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.template_questionnaire_subway_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateQuestionnaireSubwayRegionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept in "id".
    int id;
    missingId: {
      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // mainView is the root cast to LinearLayout, not a looked-up child, so it is the same object
      // as rootView. The cast runs between the two lookups, so a root of the wrong type throws
      // ClassCastException before txtName is checked.
      LinearLayout mainView = (LinearLayout) rootView;

      // This id is read from ru.minezo.realty.map.R. Only its numeric value has to match the id
      // used in the layout.
      id = ru.minezo.realty.map.R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new TemplateQuestionnaireSubwayRegionBinding((LinearLayout) rootView, imgType,
          mainView, txtName);
    }
    // id holds whichever of imgType or txtName was not found first. getResourceName turns it into
    // the readable name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
