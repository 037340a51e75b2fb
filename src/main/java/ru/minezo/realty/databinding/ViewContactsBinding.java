/*
 * Binds the view_contacts layout, whose root is a LinearLayout containing five FrameLayout
 * children named for social networks, a RecyclerView of contacts and a heading TextView. inflate
 * builds the view tree and hands its root to bind. bind resolves the seven children in declaration
 * order and either constructs a binding with final fields or throws, naming the first ID it could
 * not find. No adapter, listener or text is set here; the binding only holds references.
 */
package ru.minezo.realty.databinding;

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

import ru.minezo.realty.R;

public final class ViewContactsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as LinearLayout because bind casts to it.
   */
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
   * Returned as found, with no adapter or layout manager attached by this class.
   */
  @NonNull
  public final RecyclerView recyclerContacts;

  @NonNull
  public final TextView txtWeAtSocialNetwork;

  /**
   * Private, so the only way in is bind, which guarantees all eight arguments are non-null.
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
    // Inflates detached, without a parent, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is used only to generate the root's layout params; adding to
    // parent is the separate step below.
    View root = inflater.inflate(R.layout.view_contacts, parent, false);
    // A true flag with a null parent fails at addView, so callers must pair attaching with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent at this point, so a missing child makes bind throw after the
    // attach has happened.
    return bind(root);
  }

  @NonNull
  public static ViewContactsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check leaves the block, skips the return, and reaches the throw with id set
    // to the failing lookup.
    missingId: {
      // The six IDs from btnFacebook through recyclerContacts are read from ru.minezo.realty.map.R.
      // Each lookup succeeds only if that constant matches the layout's ID. txtWeAtSocialNetwork
      // uses R.
      id = ru.minezo.realty.map.R.id.btnFacebook;
      FrameLayout btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnInstagramm;
      FrameLayout btnInstagramm = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagramm == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnOk;
      FrameLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnVk;
      FrameLayout btnVk = ViewBindings.findChildViewById(rootView, id);
      if (btnVk == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.btnZenYandex;
      FrameLayout btnZenYandex = ViewBindings.findChildViewById(rootView, id);
      if (btnZenYandex == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.recyclerContacts;
      RecyclerView recyclerContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContacts == null) {
        break missingId;
      }

      id = R.id.txtWeAtSocialNetwork;
      TextView txtWeAtSocialNetwork = ViewBindings.findChildViewById(rootView, id);
      if (txtWeAtSocialNetwork == null) {
        break missingId;
      }

      // Runs only when all seven views were found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewContactsBinding((LinearLayout) rootView, btnFacebook, btnInstagramm, btnOk,
          btnVk, btnZenYandex, recyclerContacts, txtWeAtSocialNetwork);
    }
    // The ID is turned into its package:type/entry name; a missing btnVk, for example, yields a
    // name ending in id/btnVk.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing instead of returning keeps the rule that every public field of a binding is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
