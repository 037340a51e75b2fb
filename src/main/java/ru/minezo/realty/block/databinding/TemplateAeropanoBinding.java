/*
 * Holds typed references to thirteen named views of an aeropanorama template whose root is a
 * ConstraintLayout. The inflate overloads build the tree from R.layout.template_aeropano, attach
 * it to a parent only on request, and pass it to bind. bind looks up every child by id and either
 * returns a fully filled binding or throws. Because the private constructor is reached only from
 * bind, a binding never holds a null field. Callers work with the public fields and reach the root
 * through getRoot.
 */
package ru.minezo.realty.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.minezo.realty.block.R;

public final class TemplateAeropanoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aeropanoram;

  @NonNull
  public final TextView blockName;

  @NonNull
  public final View blur;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView imgAeroPano;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView lookTitle;

  @NonNull
  public final ConstraintLayout noAuthContainer;

  @NonNull
  public final TextView subLoginText;

  @NonNull
  public final TextView title;

  /**
   * Private and called only from bind, after every argument has been checked for null, so callers
   * can use the fields without null checks.
   */
  private TemplateAeropanoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aeropanoram,
      @NonNull TextView blockName, @NonNull View blur, @NonNull LinearLayout container,
      @NonNull ConstraintLayout imageContainer, @NonNull ImageView imgAeroPano,
      @NonNull ImageView lock, @NonNull MaterialButton login, @NonNull TextView loginText,
      @NonNull TextView lookTitle, @NonNull ConstraintLayout noAuthContainer,
      @NonNull TextView subLoginText, @NonNull TextView title) {
    this.rootView = rootView;
    this.aeropanoram = aeropanoram;
    this.blockName = blockName;
    this.blur = blur;
    this.container = container;
    this.imageContainer = imageContainer;
    this.imgAeroPano = imgAeroPano;
    this.lock = lock;
    this.login = login;
    this.loginText = loginText;
    this.lookTitle = lookTitle;
    this.noAuthContainer = noAuthContainer;
    this.subLoginText = subLoginText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateAeropanoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have no container to generate
    // layout parameters from. Use the three-argument form when the view will live inside a known
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateAeropanoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated root rather than the
    // parent. Attachment is then done by hand, so bind always receives the template's own root.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.template_aeropano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateAeropanoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below the block.
    int id;
    // Each step stores its id before searching, so after a break, id names the first view that was
    // not found. For example, if lock is absent, the six earlier lookups succeed, id holds
    // R.id.lock, and the later five lookups are never tried.
    missingId: {
      id = R.id.aeropanoram;
      // The variable's declared type fixes the expected class. A view of another class under this
      // id fails with ClassCastException rather than yielding null.
      ImageView aeropanoram = ViewBindings.findChildViewById(rootView, id);
      if (aeropanoram == null) {
        break missingId;
      }

      id = R.id.blockName;
      TextView blockName = ViewBindings.findChildViewById(rootView, id);
      if (blockName == null) {
        break missingId;
      }

      id = R.id.blur;
      View blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgAeroPano;
      ImageView imgAeroPano = ViewBindings.findChildViewById(rootView, id);
      if (imgAeroPano == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginText;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.lookTitle;
      TextView lookTitle = ViewBindings.findChildViewById(rootView, id);
      if (lookTitle == null) {
        break missingId;
      }

      id = R.id.noAuthContainer;
      ConstraintLayout noAuthContainer = ViewBindings.findChildViewById(rootView, id);
      if (noAuthContainer == null) {
        break missingId;
      }

      id = R.id.subLoginText;
      TextView subLoginText = ViewBindings.findChildViewById(rootView, id);
      if (subLoginText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the layout root to be
      // a ConstraintLayout, matching the type of getRoot.
      return new TemplateAeropanoBinding((ConstraintLayout) rootView, aeropanoram, blockName, blur,
          container, imageContainer, imgAeroPano, lock, login, loginText, lookTitle, noAuthContainer,
          subLoginText, title);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
