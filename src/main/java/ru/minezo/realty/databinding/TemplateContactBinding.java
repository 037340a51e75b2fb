/*
 * Binds the office contact layout R.layout.template_contact, exposing a call button, two tag
 * labels and text views for the office name and address. The inflate methods create the tree and
 * call bind, which looks up each child by id among the root's descendants and gives the root
 * itself to mainView. The finished object only holds these references for callers to fill and wire
 * up. A missing child stops bind with a NullPointerException naming the last id it tried, so no
 * partly filled binding is ever returned.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

public final class TemplateContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCallToOffice;

  /**
   * Same object as the root: bind assigns the cast root here instead of searching, so getRoot and
   * mainView return one ConstraintLayout.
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
    // The layout itself comes from ru.minezo.realty.R; passing attachToRoot false keeps the
    // returned view the layout root that bind expects, and attaching afterwards needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.template_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ids come from ru.minezo.realty.map.R, while the layout comes from ru.minezo.realty.R.
      // Lookups succeed only while these ids equal the ones used in the inflated layout; otherwise
      // bind throws for this first view.
      id = ru.minezo.realty.map.R.id.btnCallToOffice;
      ImageView btnCallToOffice = ViewBindings.findChildViewById(rootView, id);
      if (btnCallToOffice == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById only searches below it; a root that is
      // not a ConstraintLayout throws ClassCastException here, after the call button was already
      // found.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = ru.minezo.realty.map.R.id.tagNewBuildings;
      TextView tagNewBuildings = ViewBindings.findChildViewById(rootView, id);
      if (tagNewBuildings == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.tagSecondary;
      TextView tagSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tagSecondary == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtOfficeAddress;
      TextView txtOfficeAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtOfficeAddress == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtOfficeName;
      TextView txtOfficeName = ViewBindings.findChildViewById(rootView, id);
      if (txtOfficeName == null) {
        break missingId;
      }

      return new TemplateContactBinding((ConstraintLayout) rootView, btnCallToOffice, mainView,
          tagNewBuildings, tagSecondary, txtOfficeAddress, txtOfficeName);
    }
    // id holds whichever lookup failed; for instance, a missing txtOfficeAddress leaves id at that
    // map.R id, and getResourceName turns it into the full resource name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
