/*
 * Inflates the retail_mode_button layout and holds typed references to its root ConstraintLayout,
 * a badge TextView, an ImageView and a label TextView. Both inflate overloads end in bind, and
 * callers may also pass an already inflated view to bind directly. bind looks up each child by id
 * and only then builds the holder through the private constructor. A missing child stops binding
 * with an exception that names the absent id, so a holder exists only when every view was found.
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

public final class RetailModeButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView retailModeButtonBadge;

  @NonNull
  public final ImageView retailModeButtonImageView;

  @NonNull
  public final TextView retailModeButtonTextView;

  private RetailModeButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView retailModeButtonBadge, @NonNull ImageView retailModeButtonImageView,
      @NonNull TextView retailModeButtonTextView) {
    this.rootView = rootView;
    this.retailModeButtonBadge = retailModeButtonBadge;
    this.retailModeButtonImageView = retailModeButtonImageView;
    this.retailModeButtonTextView = retailModeButtonTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailModeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailModeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching, so parent only supplies layout params and the call
    // returns the inflated root. Attaching is done explicitly below, and when attachToParent is
    // true parent must be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.retail_mode_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailModeButtonBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw with id still set to the view that was not found. The checks run badge, image,
    // text, so if two views are missing the badge is reported.
    missingId: {
      id = R.id.retail_mode_button_badge;
      TextView retailModeButtonBadge = ViewBindings.findChildViewById(rootView, id);
      if (retailModeButtonBadge == null) {
        break missingId;
      }

      id = R.id.retail_mode_button_image_view;
      ImageView retailModeButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (retailModeButtonImageView == null) {
        break missingId;
      }

      id = R.id.retail_mode_button_text_view;
      TextView retailModeButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (retailModeButtonTextView == null) {
        break missingId;
      }

      return new RetailModeButtonBinding((ConstraintLayout) rootView, retailModeButtonBadge,
          retailModeButtonImageView, retailModeButtonTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
