/*
 * Binds the offer image layout, a ConstraintLayout with a text and a page icon, to two fields. The
 * inflate overloads create it detached, optionally add it to a parent, and bind the new root; bind
 * needs both children and casts the root to ConstraintLayout.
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

public final class ViewOfferImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to TextView, so the view with this id must be a TextView or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView ivOfferLockedText;

  @NonNull
  public final ImageView ivOfferPageIcon;

  private ViewOfferImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivOfferLockedText, @NonNull ImageView ivOfferPageIcon) {
    this.rootView = rootView;
    this.ivOfferLockedText = ivOfferLockedText;
    this.ivOfferPageIcon = ivOfferPageIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfferImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off, so a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_offer_image, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfferImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    // A missing ivOfferLockedText ends the block before ivOfferPageIcon is looked up.
    missingId: {
      id = R.id.ivOfferLockedText;
      TextView ivOfferLockedText = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferLockedText == null) {
        break missingId;
      }

      id = R.id.ivOfferPageIcon;
      ImageView ivOfferPageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferPageIcon == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast fails with ClassCastException for a root that is not
      // a ConstraintLayout.
      return new ViewOfferImageBinding((ConstraintLayout) rootView, ivOfferLockedText,
          ivOfferPageIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
