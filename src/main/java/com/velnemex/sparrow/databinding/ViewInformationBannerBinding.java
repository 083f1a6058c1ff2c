/*
 * Binds the information banner layout: a ConstraintLayout root holding an icon and a text view,
 * with the root also exposed as container. inflate builds a detached root, adds it to a parent
 * only on request, and bind fills the fields or throws naming the missing ID.
 */
package com.velnemex.sparrow.databinding;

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

import com.velnemex.sparrow.R;

public final class ViewInformationBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same view that getRoot returns, exposed under its own layout ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView informationIcon;

  @NonNull
  public final TextView informationText;

  private ViewInformationBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView informationIcon,
      @NonNull TextView informationText) {
    this.rootView = rootView;
    this.container = container;
    this.informationIcon = informationIcon;
    this.informationText = informationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInformationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching always returns the layout's root for bind; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_information_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInformationBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first because it is the container, and findChildViewById never matches
      // the view it is given. A root of the wrong type throws ClassCastException here, before any
      // lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each lookup sets id before it searches, so the break below leaves id on the missing child,
      // with the icon checked before the text.
      id = R.id.informationIcon;
      ImageView informationIcon = ViewBindings.findChildViewById(rootView, id);
      if (informationIcon == null) {
        break missingId;
      }

      id = R.id.informationText;
      TextView informationText = ViewBindings.findChildViewById(rootView, id);
      if (informationText == null) {
        break missingId;
      }

      return new ViewInformationBannerBinding((ConstraintLayout) rootView, container,
          informationIcon, informationText);
    }
    // This is reached only by a break, when id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
