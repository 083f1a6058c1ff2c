/*
 * Gives typed access to the shop picker screen's views. Both inflate methods build
 * R.layout.activity_shop_picker and pass its root to bind. bind finds the one fragment container
 * child and wraps it with the root, or throws an exception naming the missing id. The constructor
 * is private, so every instance comes from bind with both fields set.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ActivityShopPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout shopPickerFragmentContainer;

  private ActivityShopPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout shopPickerFragmentContainer) {
    this.rootView = rootView;
    this.shopPickerFragmentContainer = shopPickerFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater can use the parent's layout
    // params for the root without adding it. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shop_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopPickerBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the break leaves id on the failed resource, and the code after
    // the block reports that id.
    missingId: {
      id = R.id.shopPickerFragmentContainer;
      FrameLayout shopPickerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopPickerFragmentContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root view of any other type throws
      // ClassCastException here.
      return new ActivityShopPickerBinding((ConstraintLayout) rootView, shopPickerFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
