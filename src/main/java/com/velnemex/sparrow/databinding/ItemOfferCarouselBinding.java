/*
 * Gives typed access to the item_offer_carousel layout, a ConstraintLayout root holding a product
 * icon and title. The inflate overloads inflate unattached, add the root to parent on request and
 * pass it to bind; bind finds both children in order and throws with the resource name of the
 * first missing one.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ItemOfferCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView productIcon;

  @NonNull
  public final TextView productTitle;

  private ItemOfferCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView productIcon, @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.productIcon = productIcon;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the result is a detached root the caller must
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_offer_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferCarouselBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is named in the error.
    int id;
    missingId: {
      id = R.id.productIcon;
      // The view at productIcon must be an ImageFilterView; a different image type throws
      // ClassCastException on assignment.
      ImageFilterView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; if productTitle is missing, the message
      // names id/productTitle and this line is not reached.
      return new ItemOfferCarouselBinding((ConstraintLayout) rootView, productIcon, productTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
