/*
 * Binds the activity_loyalty_card_confirmation_screen layout. inflate builds it and passes the
 * root to bind, which finds a PrimaryButton, an ImageView and a TextView by id. bind stores them,
 * with the root cast to ConstraintLayout, in final fields. As with the other bindings, either all
 * three views are found and correctly typed or no binding is returned.
 */
package com.velnemex.databinding;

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

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class ActivityLoyaltyCardConfirmationScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton loyaltyCardConfirmationScreenButton;

  @NonNull
  public final ImageView loyaltyCardConfirmationScreenImageView;

  @NonNull
  public final TextView loyaltyCardConfirmationScreenTextView;

  private ActivityLoyaltyCardConfirmationScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton loyaltyCardConfirmationScreenButton,
      @NonNull ImageView loyaltyCardConfirmationScreenImageView,
      @NonNull TextView loyaltyCardConfirmationScreenTextView) {
    this.rootView = rootView;
    this.loyaltyCardConfirmationScreenButton = loyaltyCardConfirmationScreenButton;
    this.loyaltyCardConfirmationScreenImageView = loyaltyCardConfirmationScreenImageView;
    this.loyaltyCardConfirmationScreenTextView = loyaltyCardConfirmationScreenTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyCardConfirmationScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyCardConfirmationScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the value handed to bind is the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_loyalty_card_confirmation_screen, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyCardConfirmationScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run button, then image, then text, and id keeps the last id tried, so after a
    // break it names the first missing view.
    missingId: {
      id = R.id.loyaltyCardConfirmationScreenButton;
      PrimaryButton loyaltyCardConfirmationScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardConfirmationScreenButton == null) {
        break missingId;
      }

      id = R.id.loyaltyCardConfirmationScreenImageView;
      ImageView loyaltyCardConfirmationScreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardConfirmationScreenImageView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardConfirmationScreenTextView;
      TextView loyaltyCardConfirmationScreenTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardConfirmationScreenTextView == null) {
        break missingId;
      }

      return new ActivityLoyaltyCardConfirmationScreenBinding((ConstraintLayout) rootView,
          loyaltyCardConfirmationScreenButton, loyaltyCardConfirmationScreenImageView,
          loyaltyCardConfirmationScreenTextView);
    }
    // Builds the message from the resource name of that id; if only the text view were absent, the
    // name would end in id/loyaltyCardConfirmationScreenTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
