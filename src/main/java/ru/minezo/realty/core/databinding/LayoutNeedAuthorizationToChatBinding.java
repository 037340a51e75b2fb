/*
 * Wraps the chat authorization-prompt layout, whose ConstraintLayout root holds an enter button,
 * an image and two text views, and exposes those children as typed fields. Callers either call
 * inflate, which inflates the layout resource and passes the root to bind, or call bind on a view
 * already inflated from this layout. bind resolves each required child by id and stops at the
 * first one that is absent, so every field of a returned instance is non-null.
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

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.core.R;

public final class LayoutNeedAuthorizationToChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEnter;

  @NonNull
  public final ImageView imgNeedAuthorization;

  @NonNull
  public final TextView txtNeedAuthorizationSubTitle;

  @NonNull
  public final TextView txtNeedAuthorizationTitle;

  private LayoutNeedAuthorizationToChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEnter, @NonNull ImageView imgNeedAuthorization,
      @NonNull TextView txtNeedAuthorizationSubTitle,
      @NonNull TextView txtNeedAuthorizationTitle) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.imgNeedAuthorization = imgNeedAuthorization;
    this.txtNeedAuthorizationSubTitle = txtNeedAuthorizationSubTitle;
    this.txtNeedAuthorizationTitle = txtNeedAuthorizationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNeedAuthorizationToChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with false means the root is neither attached nor given layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNeedAuthorizationToChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it, and
    // attachment waits until after inflation; a true attachToParent then calls addView, so it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_need_authorization_to_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNeedAuthorizationToChatBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a break out of the labeled block leaves the
    // missing child's id here for the error below; lookups run in field order and stop at the
    // first miss.
    int id;
    missingId: {
      id = R.id.btnEnter;
      MaterialButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.imgNeedAuthorization;
      ImageView imgNeedAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (imgNeedAuthorization == null) {
        break missingId;
      }

      id = R.id.txtNeedAuthorizationSubTitle;
      TextView txtNeedAuthorizationSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNeedAuthorizationSubTitle == null) {
        break missingId;
      }

      id = R.id.txtNeedAuthorizationTitle;
      TextView txtNeedAuthorizationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNeedAuthorizationTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, as when bind
      // gets a view from a different layout.
      return new LayoutNeedAuthorizationToChatBinding((ConstraintLayout) rootView, btnEnter,
          imgNeedAuthorization, txtNeedAuthorizationSubTitle, txtNeedAuthorizationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its full resource name, so a layout lacking btnEnter
    // reports that name instead of a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
