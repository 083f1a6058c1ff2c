/*
 * Binds the sticky_brand_landing_button layout: two TextViews, a PrimaryButton and a Guideline
 * under a ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind
 * resolves the four children in order and throws with the name of the first missing id. Only when
 * all four exist does it cast the root and build the binding.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class StickyBrandLandingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView promoMainText;

  @NonNull
  public final TextView promoSubText;

  @NonNull
  public final PrimaryButton stickyButton;

  /**
   * A Guideline is a View in the hierarchy, so it is required and looked up like the others even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline verticalCenteredGuideline;

  private StickyBrandLandingButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView promoMainText, @NonNull TextView promoSubText,
      @NonNull PrimaryButton stickyButton, @NonNull Guideline verticalCenteredGuideline) {
    this.rootView = rootView;
    this.promoMainText = promoMainText;
    this.promoSubText = promoSubText;
    this.stickyButton = stickyButton;
    this.verticalCenteredGuideline = verticalCenteredGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyBrandLandingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyBrandLandingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the layout root is returned rather than parent; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.sticky_brand_landing_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyBrandLandingButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If promoMainText and promoSubText resolve but stickyButton does not, id still holds
    // R.id.stickyButton when the break lands, so that name is reported and the guideline is never
    // searched.
    missingId: {
      id = R.id.promoMainText;
      TextView promoMainText = ViewBindings.findChildViewById(rootView, id);
      if (promoMainText == null) {
        break missingId;
      }

      id = R.id.promoSubText;
      TextView promoSubText = ViewBindings.findChildViewById(rootView, id);
      if (promoSubText == null) {
        break missingId;
      }

      id = R.id.stickyButton;
      PrimaryButton stickyButton = ViewBindings.findChildViewById(rootView, id);
      if (stickyButton == null) {
        break missingId;
      }

      // The id resource here is vertical_centered_guideline, while the field it fills is
      // verticalCenteredGuideline.
      id = R.id.vertical_centered_guideline;
      Guideline verticalCenteredGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenteredGuideline == null) {
        break missingId;
      }

      // All four children are non-null at this point; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new StickyBrandLandingButtonBinding((ConstraintLayout) rootView, promoMainText,
          promoSubText, stickyButton, verticalCenteredGuideline);
    }
    // The int id is converted to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
