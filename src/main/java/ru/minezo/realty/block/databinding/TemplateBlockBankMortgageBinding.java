/*
 * Binds a mortgage section whose LinearLayout root holds a container of bank entries, a show-more
 * control, a title and a text view. The same root is exposed again as viewMainBank. The inflate
 * overloads read R.layout.template_block_bank_mortgage and pass the tree to bind. bind finds the
 * four children by id and returns a complete binding or throws naming the first missing one.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.minezo.realty.block.R;

public final class TemplateBlockBankMortgageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bankContainer;

  @NonNull
  public final ConstraintLayout showMoreBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtBanks;

  @NonNull
  public final LinearLayout viewMainBank;

  /**
   * Private, so every instance has passed bind's null checks. rootView and viewMainBank are always
   * the same object.
   */
  private TemplateBlockBankMortgageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bankContainer, @NonNull ConstraintLayout showMoreBtn,
      @NonNull TextView title, @NonNull TextView txtBanks, @NonNull LinearLayout viewMainBank) {
    this.rootView = rootView;
    this.bankContainer = bankContainer;
    this.showMoreBtn = showMoreBtn;
    this.title = title;
    this.txtBanks = txtBanks;
    this.viewMainBank = viewMainBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlockBankMortgageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlockBankMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the template root; the attach step below adds
    // it to the parent only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.template_block_bank_mortgage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlockBankMortgageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below the block.
    int id;
    missingId: {
      // The four lookups run in order and each stores its id first. If showMoreBtn is missing,
      // bankContainer is found, the break follows, and title and txtBanks are never searched.
      id = R.id.bankContainer;
      LinearLayout bankContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankContainer == null) {
        break missingId;
      }

      id = R.id.showMoreBtn;
      ConstraintLayout showMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (showMoreBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtBanks;
      TextView txtBanks = ViewBindings.findChildViewById(rootView, id);
      if (txtBanks == null) {
        break missingId;
      }

      // The root doubles as viewMainBank, so this cast, like the one passed to the constructor,
      // requires a LinearLayout root.
      LinearLayout viewMainBank = (LinearLayout) rootView;

      return new TemplateBlockBankMortgageBinding((LinearLayout) rootView, bankContainer, showMoreBtn,
          title, txtBanks, viewMainBank);
    }
    // Converts the id of the failed lookup into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
