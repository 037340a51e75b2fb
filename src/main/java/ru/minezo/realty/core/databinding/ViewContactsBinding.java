/*
 * Binds the contacts layout, whose root is a LinearLayout, to a RecyclerView for contact rows, a
 * heading TextView and five FrameLayout buttons. A caller inflates it through one of the inflate
 * methods or passes an existing root to bind; both ways go through the same ordered lookup, which
 * stops at the first missing id and reports it by resource name. The binding stores references
 * only and configures none of the views.
 */
package ru.minezo.realty.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.core.R;

/**
 * Instances exist only after bind has found all seven children, so none of the public fields is
 * ever null.
 */
public final class ViewContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnFacebook;

  @NonNull
  public final FrameLayout btnInstagramm;

  @NonNull
  public final FrameLayout btnOk;

  @NonNull
  public final FrameLayout btnVk;

  @NonNull
  public final FrameLayout btnZenYandex;

  /**
   * Only the view is bound here; a RecyclerView shows no rows until the caller gives it a layout
   * manager and an adapter.
   */
  @NonNull
  public final RecyclerView recyclerContacts;

  @NonNull
  public final TextView txtWeAtSocialNetwork;

  /**
   * Private so that every instance passes through the null checks in bind; the argument order must
   * match the call there.
   */
  private ViewContactsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnFacebook,
      @NonNull FrameLayout btnInstagramm, @NonNull FrameLayout btnOk, @NonNull FrameLayout btnVk,
      @NonNull FrameLayout btnZenYandex, @NonNull RecyclerView recyclerContacts,
      @NonNull TextView txtWeAtSocialNetwork) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnInstagramm = btnInstagramm;
    this.btnOk = btnOk;
    this.btnVk = btnVk;
    this.btnZenYandex = btnZenYandex;
    this.recyclerContacts = recyclerContacts;
    this.txtWeAtSocialNetwork = txtWeAtSocialNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is always left to the addView below.
    View root = inflater.inflate(R.layout.view_contacts, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; adding after inflation keeps root as the layout's
      // own LinearLayout, which bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with btnVk absent, the first three buttons are found, id is left at R.id.btnVk, and
   * btnZenYandex, recyclerContacts and txtWeAtSocialNetwork are never looked up before the
   * exception is thrown.
   */
  @NonNull
  public static ViewContactsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.btnFacebook;
      FrameLayout btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnInstagramm;
      FrameLayout btnInstagramm = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagramm == null) {
        break missingId;
      }

      id = R.id.btnOk;
      FrameLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnVk;
      FrameLayout btnVk = ViewBindings.findChildViewById(rootView, id);
      if (btnVk == null) {
        break missingId;
      }

      id = R.id.btnZenYandex;
      FrameLayout btnZenYandex = ViewBindings.findChildViewById(rootView, id);
      if (btnZenYandex == null) {
        break missingId;
      }

      id = R.id.recyclerContacts;
      // A view with this id that is not a RecyclerView fails with ClassCastException at this
      // assignment, because findChildViewById is generic and returns whatever view has the id.
      RecyclerView recyclerContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContacts == null) {
        break missingId;
      }

      id = R.id.txtWeAtSocialNetwork;
      TextView txtWeAtSocialNetwork = ViewBindings.findChildViewById(rootView, id);
      if (txtWeAtSocialNetwork == null) {
        break missingId;
      }

      // rootView is cast only now, so a root that is not a LinearLayout fails with
      // ClassCastException after all seven lookups succeed.
      return new ViewContactsBinding((LinearLayout) rootView, btnFacebook, btnInstagramm, btnOk,
          btnVk, btnZenYandex, recyclerContacts, txtWeAtSocialNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
