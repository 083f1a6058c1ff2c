/*
 * Gives typed access to the item_alert_market_choice layout, a ConstraintLayout root with one
 * image and one text view. Both inflate overloads inflate without attaching, optionally add the
 * root to parent, and pass it to bind; bind resolves the two children in order and throws with the
 * resource name of the first one missing.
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

public final class ItemAlertMarketChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAlertMarketChoiceImageView;

  @NonNull
  public final TextView itemAlertMarketChoiceTextView;

  private ItemAlertMarketChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAlertMarketChoiceImageView,
      @NonNull TextView itemAlertMarketChoiceTextView) {
    this.rootView = rootView;
    this.itemAlertMarketChoiceImageView = itemAlertMarketChoiceImageView;
    this.itemAlertMarketChoiceTextView = itemAlertMarketChoiceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertMarketChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout params, since
    // there is no container to generate them, so a caller adding the view later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertMarketChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alert_market_choice, parent, false);
    // attachToParent true adds the root exactly once, after inflation; inflate itself does not
    // attach here because false is passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertMarketChoiceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is named in the error.
    int id;
    missingId: {
      id = R.id.itemAlertMarketChoiceImageView;
      ImageView itemAlertMarketChoiceImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertMarketChoiceImageView == null) {
        break missingId;
      }

      id = R.id.itemAlertMarketChoiceTextView;
      TextView itemAlertMarketChoiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertMarketChoiceTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException after both children were found.
      return new ItemAlertMarketChoiceBinding((ConstraintLayout) rootView,
          itemAlertMarketChoiceImageView, itemAlertMarketChoiceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
