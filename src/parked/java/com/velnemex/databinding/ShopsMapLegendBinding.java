/*
 * Binds the shops_map_legend layout, exposing its root ConstraintLayout, a constraint Barrier, two
 * ImageView/TextView pairs and an extra TextView. The inflate overloads build the view tree and
 * pass it to bind, which checks the six child ids one after another and builds the holder with all
 * seven views. The root is stored twice: once as rootView, returned by getRoot, and once as
 * shopsMapLegendContainer, so both fields refer to the same object. The first child not found
 * stops binding with a NullPointerException carrying that id's resource name.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ShopsMapLegendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier shopsMapLegendBarrier;

  /**
   * Same object as rootView; bind assigns the cast root to it rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout shopsMapLegendContainer;

  @NonNull
  public final ImageView shopsMapLegendUnverifiedImageView;

  @NonNull
  public final TextView shopsMapLegendUnverifiedTextView;

  @NonNull
  public final ImageView shopsMapLegendVerifiedImageView;

  @NonNull
  public final TextView shopsMapLegendVerifiedTextView;

  @NonNull
  public final TextView sopsMapLegendInfoTextView;

  private ShopsMapLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier shopsMapLegendBarrier, @NonNull ConstraintLayout shopsMapLegendContainer,
      @NonNull ImageView shopsMapLegendUnverifiedImageView,
      @NonNull TextView shopsMapLegendUnverifiedTextView,
      @NonNull ImageView shopsMapLegendVerifiedImageView,
      @NonNull TextView shopsMapLegendVerifiedTextView, @NonNull TextView sopsMapLegendInfoTextView) {
    this.rootView = rootView;
    this.shopsMapLegendBarrier = shopsMapLegendBarrier;
    this.shopsMapLegendContainer = shopsMapLegendContainer;
    this.shopsMapLegendUnverifiedImageView = shopsMapLegendUnverifiedImageView;
    this.shopsMapLegendUnverifiedTextView = shopsMapLegendUnverifiedTextView;
    this.shopsMapLegendVerifiedImageView = shopsMapLegendVerifiedImageView;
    this.shopsMapLegendVerifiedTextView = shopsMapLegendVerifiedTextView;
    this.sopsMapLegendInfoTextView = sopsMapLegendInfoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopsMapLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopsMapLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shops_map_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopsMapLegendBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      // The Barrier is looked up like any other child, so the layout must give it this id or
      // binding fails before any other view is checked.
      id = R.id.shopsMapLegendBarrier;
      Barrier shopsMapLegendBarrier = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapLegendBarrier == null) {
        break missingId;
      }

      // No lookup happens here, so id still names the barrier; the container cannot be missing and
      // never triggers the throw.
      ConstraintLayout shopsMapLegendContainer = (ConstraintLayout) rootView;

      id = R.id.shopsMapLegendUnverifiedImageView;
      ImageView shopsMapLegendUnverifiedImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapLegendUnverifiedImageView == null) {
        break missingId;
      }

      id = R.id.shopsMapLegendUnverifiedTextView;
      TextView shopsMapLegendUnverifiedTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapLegendUnverifiedTextView == null) {
        break missingId;
      }

      id = R.id.shopsMapLegendVerifiedImageView;
      ImageView shopsMapLegendVerifiedImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapLegendVerifiedImageView == null) {
        break missingId;
      }

      id = R.id.shopsMapLegendVerifiedTextView;
      TextView shopsMapLegendVerifiedTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopsMapLegendVerifiedTextView == null) {
        break missingId;
      }

      // The field and R.id both use the spelling sopsMapLegendInfoTextView; changing the id in the
      // layout changes the R.id constant this line refers to.
      id = R.id.sopsMapLegendInfoTextView;
      TextView sopsMapLegendInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (sopsMapLegendInfoTextView == null) {
        break missingId;
      }

      return new ShopsMapLegendBinding((ConstraintLayout) rootView, shopsMapLegendBarrier,
          shopsMapLegendContainer, shopsMapLegendUnverifiedImageView,
          shopsMapLegendUnverifiedTextView, shopsMapLegendVerifiedImageView,
          shopsMapLegendVerifiedTextView, sopsMapLegendInfoTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
