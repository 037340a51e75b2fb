/*
 * Binds the similar blocks section: a ConstraintLayout root with a title and a ViewPager2. inflate
 * creates the layout and hands it to bind. bind requires both children and otherwise throws an
 * exception naming the first one missing.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.minezo.realty.block.R;

public final class TemplateSimilarBlockUpdatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * A ViewPager2 from androidx, so the viewPager view in the layout must be that class or bind
   * fails with ClassCastException on assignment.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private TemplateSimilarBlockUpdatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSimilarBlockUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSimilarBlockUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the addView below decides attachment; attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.template_similar_block_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSimilarBlockUpdatedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // title is checked first, so if both views are absent the message names title. If only
    // viewPager is absent, it names viewPager.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // No field besides rootView refers to the root, so getRoot() is the only way to reach it.
      return new TemplateSimilarBlockUpdatedBinding((ConstraintLayout) rootView, title, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
