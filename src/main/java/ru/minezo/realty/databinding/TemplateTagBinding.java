/*
 * Binds the template_tag layout, a FrameLayout root with a single text view. inflate creates the
 * view, attaches it on request, and passes the root to bind. bind finds txtTagDetail or throws a
 * NullPointerException that names the missing id.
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

public final class TemplateTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtTagDetail;

  private TemplateTagBinding(@NonNull FrameLayout rootView, @NonNull TextView txtTagDetail) {
    this.rootView = rootView;
    this.txtTagDetail = txtTagDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the FrameLayout root instead of parent, which is what bind
    // needs. attachToParent set to true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.template_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateTagBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a failure always reports txtTagDetail. The break skips the
    // return and falls through to the throw.
    missingId: {
      id = R.id.txtTagDetail;
      TextView txtTagDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtTagDetail == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and a root of another type throws ClassCastException
      // here.
      return new TemplateTagBinding((FrameLayout) rootView, txtTagDetail);
    }
    // getResourceName converts the id into its resource name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
