/*
 * Binds the block-about template, whose ConstraintLayout root contains a horizontal scroll of
 * advantages, two linear containers, an inner ConstraintLayout and three text views. The inflate
 * overloads read R.layout.template_block_about, add the result to a parent only when asked, and
 * hand it to bind. bind fills all seven public fields from id lookups; none of them is the root
 * itself. A missing view stops binding with an exception instead of leaving a null field.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateBlockAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView advantageScroll;

  @NonNull
  public final LinearLayout advantagesContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtBlockDescription;

  @NonNull
  public final TextView txtBlockDescriptionShowMore;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate. This guarantees
   * each field was found before construction.
   */
  private TemplateBlockAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView advantageScroll, @NonNull LinearLayout advantagesContainer,
      @NonNull LinearLayout container, @NonNull ConstraintLayout mainContainer,
      @NonNull TextView title, @NonNull TextView txtBlockDescription,
      @NonNull TextView txtBlockDescriptionShowMore) {
    this.rootView = rootView;
    this.advantageScroll = advantageScroll;
    this.advantagesContainer = advantagesContainer;
    this.container = container;
    this.mainContainer = mainContainer;
    this.title = title;
    this.txtBlockDescription = txtBlockDescription;
    this.txtBlockDescriptionShowMore = txtBlockDescriptionShowMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout attributes from the XML are not turned into layout
    // parameters until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the returned value even when a parent is given; the
    // manual addView below does the attaching. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.template_block_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below the block.
    int id;
    missingId: {
      // The id is assigned before each search so the code after the block can name the failing
      // view. For example, if txtBlockDescriptionShowMore alone is missing, six lookups succeed,
      // the seventh breaks out, and the message names txtBlockDescriptionShowMore.
      id = R.id.advantageScroll;
      HorizontalScrollView advantageScroll = ViewBindings.findChildViewById(rootView, id);
      if (advantageScroll == null) {
        break missingId;
      }

      id = R.id.advantagesContainer;
      LinearLayout advantagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (advantagesContainer == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtBlockDescription;
      TextView txtBlockDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockDescription == null) {
        break missingId;
      }

      id = R.id.txtBlockDescriptionShowMore;
      TextView txtBlockDescriptionShowMore = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockDescriptionShowMore == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned views. The cast requires the layout root to
      // be a ConstraintLayout.
      return new TemplateBlockAboutBinding((ConstraintLayout) rootView, advantageScroll,
          advantagesContainer, container, mainContainer, title, txtBlockDescription,
          txtBlockDescriptionShowMore);
    }
    // Converts the numeric id left in id into a package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
