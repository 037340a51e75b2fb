/*
 * View binding for the finishing-info bottom sheet: it inflates the layout, looks up the
 * finishingRecycler child and exposes it with a LinearLayout root. Both inflate overloads end in
 * bind, which either returns a binding or throws when the recycler is not in the view tree.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.minezo.realty.block.R;

/**
 * Binding for bottom_sheet_finishing_info.
 */
public final class BottomSheetFinishingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView finishingRecycler;

  private BottomSheetFinishingInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView finishingRecycler) {
    this.rootView = rootView;
    this.finishingRecycler = finishingRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFinishingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives a root without parent layout params and never attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFinishingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added below only on request, so the returned root
    // is the inflated layout itself and not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_finishing_info, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFinishingInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.finishingRecycler;
      // Searches the children of rootView for the id and returns null when no such view exists.
      RecyclerView finishingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (finishingRecycler == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetFinishingInfoBinding((LinearLayout) rootView, finishingRecycler);
    }
    // The numeric id is turned into its resource name for the message, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
