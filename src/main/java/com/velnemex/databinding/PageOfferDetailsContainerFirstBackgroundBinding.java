/*
 * Holds the three required child views of the first background layout under its ConstraintLayout
 * root. inflate always inflates without attaching, adds the root to the parent afterwards if
 * asked, then hands it to bind. bind looks up each child by ID in a fixed order and either builds
 * the binding or throws naming the first ID it could not find. The container binding reaches this
 * class through bind on a view that is already inflated.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class PageOfferDetailsContainerFirstBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBackground;

  @NonNull
  public final Guideline guideBackgroundBottom;

  @NonNull
  public final View topGradient;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private PageOfferDetailsContainerFirstBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBackground, @NonNull Guideline guideBackgroundBottom,
      @NonNull View topGradient) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.guideBackgroundBottom = guideBackgroundBottom;
    this.topGradient = topGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOfferDetailsContainerFirstBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOfferDetailsContainerFirstBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching happens below. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.page_offer_details_container_first_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOfferDetailsContainerFirstBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path with id still holding the
    // missing ID. The lookup order decides which ID is reported when several are absent.
    missingId: {
      id = R.id.bottom_background;
      View bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.guide_background_bottom;
      Guideline guideBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.top_gradient;
      View topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new PageOfferDetailsContainerFirstBackgroundBinding((ConstraintLayout) rootView,
          bottomBackground, guideBackgroundBottom, topGradient);
    }
    // getResourceName turns the missing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
