/*
 * Binds the template_tag_search_all layout, a FrameLayout root holding one text view. inflate
 * creates the views, attaches them to a parent on request, and passes the root to bind. bind finds
 * txtTagDetail and exposes the root both through getRoot and as the public viewTag field.
 */
package ru.minezo.realty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.R;

public final class TemplateTagSearchAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtTagDetail;

  @NonNull
  public final FrameLayout viewTag;

  private TemplateTagSearchAllBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtTagDetail, @NonNull FrameLayout viewTag) {
    this.rootView = rootView;
    this.txtTagDetail = txtTagDetail;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateTagSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateTagSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root and not parent. Attaching is a
    // separate step, and with a null parent and attachToParent true, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.template_tag_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateTagSearchAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtTagDetail;
      TextView txtTagDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtTagDetail == null) {
        break missingId;
      }

      // viewTag is rootView cast to FrameLayout, so the two fields hold the same object. It is not
      // looked up by id, and a root of another type throws ClassCastException.
      FrameLayout viewTag = (FrameLayout) rootView;

      return new TemplateTagSearchAllBinding((FrameLayout) rootView, txtTagDetail, viewTag);
    }
    // Reached only when txtTagDetail is not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
