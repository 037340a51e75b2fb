/*
 * Binds a checkbox and a counter text inflated straight into a caller's container. Its only
 * inflate requires a parent: the layout's content is added to that parent, and the parent itself
 * becomes the binding's root, which is why the root is typed as a plain View.
 */
package ru.minezo.realty.filechooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.filechooser.R;

/**
 * @noinspection CanBeFinal
 */
public final class ViewCounterCheckboxBinding implements ViewBinding {
  /**
   * Either the caller's container from inflate or whatever view was passed to bind. No narrower
   * type is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView txtCounter;

  private ViewCounterCheckboxBinding(@NonNull View rootView, @NonNull CheckBox checkbox,
      @NonNull TextView txtCounter) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.txtCounter = txtCounter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCounterCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guard for callers that ignore @NonNull, which is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the checkbox and counter end up beneath
    // parent.
    inflater.inflate(R.layout.view_counter_checkbox, parent);
    // bind then searches parent for them.
    return bind(parent);
  }

  @NonNull
  public static ViewCounterCheckboxBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.txt_counter;
      TextView txtCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtCounter == null) {
        break missingId;
      }

      // No cast is made: any View is accepted as root, as long as checkbox and txt_counter are
      // found beneath it.
      return new ViewCounterCheckboxBinding(rootView, checkbox, txtCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
