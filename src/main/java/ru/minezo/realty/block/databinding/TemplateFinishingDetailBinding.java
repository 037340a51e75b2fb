/*
 * Binds the finishing detail card: a ConstraintLayout root with a FlowLayout of tags, an image and
 * two text views. inflate creates the layout and delegates to bind, which requires all four
 * children and reuses the root as viewMain. The resource ids use underscores while the fields use
 * camel case, so finishing_tags maps to finishingTags and so on.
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

import org.apmem.tools.layouts.FlowLayout;

import ru.minezo.realty.block.R;

public final class TemplateFinishingDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the FlowLayout from org.apmem.tools, so the view with id finishing_tags must be of
   * that class or assigning it in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout finishingTags;

  @NonNull
  public final ImageView ivFinishing;

  @NonNull
  public final TextView tvFinishingInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Same object as rootView, so viewMain and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout viewMain;

  private TemplateFinishingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout finishingTags, @NonNull ImageView ivFinishing,
      @NonNull TextView tvFinishingInfo, @NonNull TextView tvName,
      @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.finishingTags = finishingTags;
    this.ivFinishing = ivFinishing;
    this.tvFinishingInfo = tvFinishingInfo;
    this.tvName = tvName;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFinishingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFinishingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_finishing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFinishingDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id set to that view. With finishing_tags and iv_finishing
    // present but tv_finishing_info absent, the message names tv_finishing_info, and tv_name is
    // never searched.
    missingId: {
      id = R.id.finishing_tags;
      FlowLayout finishingTags = ViewBindings.findChildViewById(rootView, id);
      if (finishingTags == null) {
        break missingId;
      }

      id = R.id.iv_finishing;
      ImageView ivFinishing = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishing == null) {
        break missingId;
      }

      id = R.id.tv_finishing_info;
      TextView tvFinishingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishingInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      ConstraintLayout viewMain = (ConstraintLayout) rootView;

      return new TemplateFinishingDetailBinding((ConstraintLayout) rootView, finishingTags,
          ivFinishing, tvFinishingInfo, tvName, viewMain);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
