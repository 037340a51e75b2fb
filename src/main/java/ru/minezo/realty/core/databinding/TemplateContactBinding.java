/*
 * Binds the template_contact layout: a ConstraintLayout root with one ImageView and four TextViews
 * found by id. inflate creates the root and passes it to bind. bind checks the views in a fixed
 * order, reports the first missing one through a NullPointerException and otherwise builds the
 * binding. mainView is not looked up: it is the root itself, so mainView and getRoot return the
 * same object.
 */
package ru.minezo.realty.core.databinding;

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

import ru.minezo.realty.core.R;

public final class TemplateContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCallToOffice;

  /**
   * Same object as rootView; bind sets it from the cast root instead of finding it by id.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView tagNewBuildings;

  @NonNull
  public final TextView tagSecondary;

  @NonNull
  public final TextView txtOfficeAddress;

  @NonNull
  public final TextView txtOfficeName;

  private TemplateContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCallToOffice, @NonNull ConstraintLayout mainView,
      @NonNull TextView tagNewBuildings, @NonNull TextView tagSecondary,
      @NonNull TextView txtOfficeAddress, @NonNull TextView txtOfficeName) {
    this.rootView = rootView;
    this.btnCallToOffice = btnCallToOffice;
    this.mainView = mainView;
    this.tagNewBuildings = tagNewBuildings;
    this.tagSecondary = tagSecondary;
    this.txtOfficeAddress = txtOfficeAddress;
    this.txtOfficeName = txtOfficeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. Attachment happens below, once, when
    // attachToParent is true, and that case also needs a non-null parent.
    View root = inflater.inflate(R.layout.template_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateContactBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id holding that view's ID.
    int id;
    // Each id is set before its lookup, so a break leaves the failing one in id. For example, if
    // tagSecondary is absent, id holds R.id.tagSecondary at the break, txtOfficeAddress and
    // txtOfficeName are never searched, and the message names tagSecondary.
    missingId: {
      id = R.id.btnCallToOffice;
      ImageView btnCallToOffice = ViewBindings.findChildViewById(rootView, id);
      if (btnCallToOffice == null) {
        break missingId;
      }

      // This cast comes after the btnCallToOffice check. A root without that view is reported as
      // missing before a root that is not a ConstraintLayout would throw ClassCastException here.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.tagNewBuildings;
      TextView tagNewBuildings = ViewBindings.findChildViewById(rootView, id);
      if (tagNewBuildings == null) {
        break missingId;
      }

      id = R.id.tagSecondary;
      TextView tagSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tagSecondary == null) {
        break missingId;
      }

      id = R.id.txtOfficeAddress;
      TextView txtOfficeAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtOfficeAddress == null) {
        break missingId;
      }

      id = R.id.txtOfficeName;
      TextView txtOfficeName = ViewBindings.findChildViewById(rootView, id);
      if (txtOfficeName == null) {
        break missingId;
      }

      return new TemplateContactBinding((ConstraintLayout) rootView, btnCallToOffice, mainView,
          tagNewBuildings, tagSecondary, txtOfficeAddress, txtOfficeName);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
