/*
 * Binds the view_bottom_sheet_text layout, which holds a TextInputLayout, a TextInputEditText and
 * two TextViews under a FrameLayout root. inflate passes the root to bind, which resolves the four
 * views in order and throws on the first one missing. Every public field is therefore non-null
 * once a holder exists.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.minezo.realty.R;

public final class ViewBottomSheetTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnReadyFilter;

  @NonNull
  public final TextInputLayout ilText;

  @NonNull
  public final TextView txtBottomSheetTitle;

  @NonNull
  public final TextInputEditText txtText;

  /**
   * Invoked only from bind, once all four lookups have returned non-null views.
   */
  private ViewBottomSheetTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnReadyFilter, @NonNull TextInputLayout ilText,
      @NonNull TextView txtBottomSheetTitle, @NonNull TextInputEditText txtText) {
    this.rootView = rootView;
    this.btnReadyFilter = btnReadyFilter;
    this.ilText = ilText;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; returning the root itself lets bind
    // search from the layout's own top view.
    View root = inflater.inflate(R.layout.view_bottom_sheet_text, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view exits this block early and leaves id set to the failed lookup. For example,
    // if only ilText is absent, btnReadyFilter is found first and then the break reports ilText.
    missingId: {
      // Both btnReadyFilter and txtText use ids from ru.minezo.realty.map.R, so the layout must
      // declare those exact ids.
      id = ru.minezo.realty.map.R.id.btnReadyFilter;
      TextView btnReadyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyFilter == null) {
        break missingId;
      }

      id = R.id.ilText;
      TextInputLayout ilText = ViewBindings.findChildViewById(rootView, id);
      if (ilText == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      TextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      id = ru.minezo.realty.map.R.id.txtText;
      TextInputEditText txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which the layout's top element must be.
      return new ViewBottomSheetTextBinding((FrameLayout) rootView, btnReadyFilter, ilText,
          txtBottomSheetTitle, txtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
