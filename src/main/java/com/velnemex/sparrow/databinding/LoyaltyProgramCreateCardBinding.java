/*
 * Binds the image view and text view of the loyalty_program_create_card layout. inflate adds the
 * layout's views straight into the given parent and binds that parent, so getRoot returns the
 * caller's parent rather than a new view. bind takes any View as its root and does no cast.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class LoyaltyProgramCreateCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView loyaltyProgramItemCardImageView;

  @NonNull
  public final TextView loyaltyProgramItemTextView;

  private LoyaltyProgramCreateCardBinding(@NonNull View rootView,
      @NonNull ImageFilterView loyaltyProgramItemCardImageView,
      @NonNull TextView loyaltyProgramItemTextView) {
    this.rootView = rootView;
    this.loyaltyProgramItemCardImageView = loyaltyProgramItemCardImageView;
    this.loyaltyProgramItemTextView = loyaltyProgramItemTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyProgramCreateCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent". The inflate call below attaches
    // only to a non-null root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the views to parent. Its return
    // value is dropped because bind searches parent itself.
    inflater.inflate(R.layout.loyalty_program_create_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LoyaltyProgramCreateCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loyaltyProgramItemCardImageView;
      // The search starts at parent, so any descendant of parent with this ID matches, not only
      // the views just inflated.
      ImageFilterView loyaltyProgramItemCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramItemCardImageView == null) {
        break missingId;
      }

      id = R.id.loyaltyProgramItemTextView;
      TextView loyaltyProgramItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramItemTextView == null) {
        break missingId;
      }

      return new LoyaltyProgramCreateCardBinding(rootView, loyaltyProgramItemCardImageView,
          loyaltyProgramItemTextView);
    }
    // id names the first child not found, and that child's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
