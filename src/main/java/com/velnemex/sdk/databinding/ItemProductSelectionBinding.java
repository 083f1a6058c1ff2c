/*
 * Binds the item_product_selection layout, a RelativeLayout root with one required RadioButton
 * exposed as productRadioButton, through bind, which both inflate overloads call.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class ItemProductSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton productRadioButton;

  private ItemProductSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton productRadioButton) {
    this.rootView = rootView;
    this.productRadioButton = productRadioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RelativeLayout root instead of the parent. The optional
    // attach is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSelectionBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.product_radio_button;
      // Only one id is looked up, so any missing-view error always names product_radio_button.
      RadioButton productRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (productRadioButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemProductSelectionBinding((RelativeLayout) rootView, productRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
