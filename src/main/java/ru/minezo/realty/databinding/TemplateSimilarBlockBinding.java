/*
 * Binds the template_similar_block layout, a LinearLayout root with thirteen required children:
 * buttons, images and text views. inflate creates the views without attaching them, adds them to a
 * parent on request, and passes the root to bind. bind looks up each child in declaration order
 * and stops at the first one it cannot find. On success it passes all of them, with the root also
 * used as viewSimplyBlock, to the private constructor. Every public field of a returned binding is
 * therefore non-null.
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

public final class TemplateSimilarBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final LinearLayout btnShowFlatsOnBlock;

  @NonNull
  public final ImageView imgBlockImage;

  @NonNull
  public final ImageView imgDistanceType;

  @NonNull
  public final ImageView imgRating;

  @NonNull
  public final ImageView imgSubwayColor;

  @NonNull
  public final TextView txtBlockName;

  @NonNull
  public final TextView txtBuilder;

  @NonNull
  public final TextView txtDeadline;

  @NonNull
  public final TextView txtMinPrice;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtSubwayName;

  @NonNull
  public final TextView txtTotalFlats;

  @NonNull
  public final LinearLayout viewSimplyBlock;

  /**
   * Only bind calls this constructor. The arguments follow the field order, and the root is passed
   * twice, as rootView and as viewSimplyBlock.
   */
  private TemplateSimilarBlockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnFavorite, @NonNull LinearLayout btnShowFlatsOnBlock,
      @NonNull ImageView imgBlockImage, @NonNull ImageView imgDistanceType,
      @NonNull ImageView imgRating, @NonNull ImageView imgSubwayColor,
      @NonNull TextView txtBlockName, @NonNull TextView txtBuilder, @NonNull TextView txtDeadline,
      @NonNull TextView txtMinPrice, @NonNull TextView txtRating, @NonNull TextView txtSubwayName,
      @NonNull TextView txtTotalFlats, @NonNull LinearLayout viewSimplyBlock) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.btnShowFlatsOnBlock = btnShowFlatsOnBlock;
    this.imgBlockImage = imgBlockImage;
    this.imgDistanceType = imgDistanceType;
    this.imgRating = imgRating;
    this.imgSubwayColor = imgSubwayColor;
    this.txtBlockName = txtBlockName;
    this.txtBuilder = txtBuilder;
    this.txtDeadline = txtDeadline;
    this.txtMinPrice = txtMinPrice;
    this.txtRating = txtRating;
    this.txtSubwayName = txtSubwayName;
    this.txtTotalFlats = txtTotalFlats;
    this.viewSimplyBlock = viewSimplyBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSimilarBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSimilarBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent, while parent
    // still provides layout parameters. Attaching is done afterwards only when attachToParent is
    // true. If parent is null in that case, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.template_similar_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSimilarBlockBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept in "id".
    int id;
    missingId: {
      // btnFavorite takes its id from ru.minezo.realty.map.R, and most of the following ids come
      // from ru.minezo.realty.chats.R. Only the numeric value must equal the id in the layout.
      id = ru.minezo.realty.map.R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.btnShowFlatsOnBlock;
      LinearLayout btnShowFlatsOnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFlatsOnBlock == null) {
        break missingId;
      }

      // imgBlockImage is the one child here whose id is read from this package's R.
      id = R.id.imgBlockImage;
      ImageView imgBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (imgBlockImage == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.imgDistanceType;
      ImageView imgDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (imgDistanceType == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.imgRating;
      ImageView imgRating = ViewBindings.findChildViewById(rootView, id);
      if (imgRating == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.imgSubwayColor;
      ImageView imgSubwayColor = ViewBindings.findChildViewById(rootView, id);
      if (imgSubwayColor == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtBlockName;
      TextView txtBlockName = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockName == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtBuilder;
      TextView txtBuilder = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilder == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtDeadline;
      TextView txtDeadline = ViewBindings.findChildViewById(rootView, id);
      if (txtDeadline == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtMinPrice;
      TextView txtMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMinPrice == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtRating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = ru.minezo.realty.chats.R.id.txtSubwayName;
      TextView txtSubwayName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubwayName == null) {
        break missingId;
      }

      // txtTotalFlats is the last child checked. If it alone is missing, every earlier lookup has
      // already succeeded and the error names only this id.
      id = ru.minezo.realty.chats.R.id.txtTotalFlats;
      TextView txtTotalFlats = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalFlats == null) {
        break missingId;
      }

      // viewSimplyBlock is rootView cast to LinearLayout, so it aliases the root and is not
      // searched for by id. A root of another type throws ClassCastException after all thirteen
      // lookups.
      LinearLayout viewSimplyBlock = (LinearLayout) rootView;

      // The constructor receives fourteen values, the thirteen children plus the root, in the same
      // order as the fields are declared.
      return new TemplateSimilarBlockBinding((LinearLayout) rootView, btnFavorite,
          btnShowFlatsOnBlock, imgBlockImage, imgDistanceType, imgRating, imgSubwayColor,
          txtBlockName, txtBuilder, txtDeadline, txtMinPrice, txtRating, txtSubwayName,
          txtTotalFlats, viewSimplyBlock);
    }
    // Only a break reaches this point. id still holds the first child that was not found in the
    // lookup sequence above, and getResourceName turns it into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
