/*
 * Wraps the template_block_builder layout and exposes seven of its views as typed fields: three
 * TextViews for builder, name and description, a "show more" TextView, an ImageView, a
 * LinearLayout and a CardView. The inflate overloads create the view tree and hand its root to
 * bind, which looks up every child by ID in a fixed order. bind builds the instance only when all
 * seven are present and otherwise throws. Callers read the public fields directly, and getRoot
 * returns the ConstraintLayout that the caller places in the hierarchy.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateBlockBuilderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView builder;

  @NonNull
  public final ImageView builderLogo;

  @NonNull
  public final TextView builderName;

  @NonNull
  public final LinearLayout containerBuilderInfo;

  @NonNull
  public final CardView imgLogo;

  @NonNull
  public final TextView txtBuilderDescription;

  @NonNull
  public final TextView txtBuilderDescriptionShowMore;

  private TemplateBlockBuilderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView builder, @NonNull ImageView builderLogo, @NonNull TextView builderName,
      @NonNull LinearLayout containerBuilderInfo, @NonNull CardView imgLogo,
      @NonNull TextView txtBuilderDescription, @NonNull TextView txtBuilderDescriptionShowMore) {
    this.rootView = rootView;
    this.builder = builder;
    this.builderLogo = builderLogo;
    this.builderName = builderName;
    this.containerBuilderInfo = containerBuilderInfo;
    this.imgLogo = imgLogo;
    this.txtBuilderDescription = txtBuilderDescription;
    this.txtBuilderDescriptionShowMore = txtBuilderDescriptionShowMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root are not applied, so the
    // caller has to set the sizing when the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the inflated root rather than parent, which is the
    // view bind expects. parent only provides the layout params. Attachment happens separately
    // through addView, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.template_block_builder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockBuilderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the search, so the code after the block can report
    // which view was absent. Lookups stop at the first miss. If builder, builderLogo and
    // builderName are found but containerBuilderInfo is not, the later IDs are never searched.
    missingId: {
      id = R.id.builder;
      TextView builder = ViewBindings.findChildViewById(rootView, id);
      if (builder == null) {
        break missingId;
      }

      id = R.id.builderLogo;
      ImageView builderLogo = ViewBindings.findChildViewById(rootView, id);
      if (builderLogo == null) {
        break missingId;
      }

      id = R.id.builderName;
      TextView builderName = ViewBindings.findChildViewById(rootView, id);
      if (builderName == null) {
        break missingId;
      }

      id = R.id.containerBuilderInfo;
      LinearLayout containerBuilderInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerBuilderInfo == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      // imgLogo is looked up as a CardView, not an ImageView, so the layout element with that ID
      // has to be a CardView or one of its subclasses.
      CardView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txtBuilderDescription;
      TextView txtBuilderDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilderDescription == null) {
        break missingId;
      }

      id = R.id.txtBuilderDescriptionShowMore;
      TextView txtBuilderDescriptionShowMore = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilderDescriptionShowMore == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new TemplateBlockBuilderBinding((ConstraintLayout) rootView, builder, builderLogo,
          builderName, containerBuilderInfo, imgLogo, txtBuilderDescription,
          txtBuilderDescriptionShowMore);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
