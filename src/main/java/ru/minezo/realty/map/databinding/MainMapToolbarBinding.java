/*
 * Holds typed references to the map toolbar's root, call button, city label and apartments-count
 * label. Both inflate overloads create the layout and pass its root to bind, which looks up each
 * child by id and builds the immutable holder. MapFragmentBinding also calls bind directly on the
 * toolbar it includes.
 */
package ru.minezo.realty.map.databinding;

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

import ru.minezo.realty.map.R;

public final class MainMapToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final TextView tvApartmentsCount;

  @NonNull
  public final TextView tvCity;

  private MainMapToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCall,
      @NonNull TextView tvApartmentsCount, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.tvApartmentsCount = tvApartmentsCount;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMapToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMapToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind always receives the layout
    // root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_map_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMapToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that id, so the exception
    // names the first missing view in lookup order.
    missingId: {
      id = R.id.btnCall;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.tv_apartments_count;
      TextView tvApartmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentsCount == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new MainMapToolbarBinding((ConstraintLayout) rootView, btnCall, tvApartmentsCount,
          tvCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
