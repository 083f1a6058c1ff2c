/*
 * Holds direct references to the three TextViews of the item_typography_description layout. Both
 * inflate overloads inflate the layout and end in bind, and bind can also be called on a tree that
 * is already inflated. bind looks up every child before building the object, so a returned binding
 * has all fields set; if a child is missing, it throws instead of returning.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ItemTypographyDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView typographyName;

  @NonNull
  public final TextView typographySize;

  @NonNull
  public final TextView typographyWeight;

  private ItemTypographyDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView typographyName, @NonNull TextView typographySize,
      @NonNull TextView typographyWeight) {
    this.rootView = rootView;
    this.typographyName = typographyName;
    this.typographySize = typographySize;
    this.typographyWeight = typographyWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypographyDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypographyDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. With true it would return the
    // parent rather than the new root, and bind would search the wrong view. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_typography_description, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypographyDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID searched, so a break leaves it naming the first absent child. If
    // typographySize is missing, the message names that ID and typographyWeight is never searched.
    missingId: {
      id = R.id.typographyName;
      TextView typographyName = ViewBindings.findChildViewById(rootView, id);
      if (typographyName == null) {
        break missingId;
      }

      id = R.id.typographySize;
      TextView typographySize = ViewBindings.findChildViewById(rootView, id);
      if (typographySize == null) {
        break missingId;
      }

      id = R.id.typographyWeight;
      TextView typographyWeight = ViewBindings.findChildViewById(rootView, id);
      if (typographyWeight == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemTypographyDescriptionBinding((ConstraintLayout) rootView, typographyName,
          typographySize, typographyWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
