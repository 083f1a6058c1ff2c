/*
 * Gives typed access to the item_color_description layout: a ConstraintLayout root holding a name
 * text, a value text and a colour image. The inflate overloads create the tree unattached, add it
 * to parent on request and hand it to bind, which resolves the three children in order and raises
 * a NullPointerException naming the first missing id.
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

public final class ItemColorDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colorNameTextView;

  @NonNull
  public final TextView colorValueTextView;

  @NonNull
  public final ImageView colorView;

  private ItemColorDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView colorNameTextView, @NonNull TextView colorValueTextView,
      @NonNull ImageView colorView) {
    this.rootView = rootView;
    this.colorNameTextView = colorNameTextView;
    this.colorValueTextView = colorValueTextView;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is left to the check below, so the
    // inflated view is not added twice.
    View root = inflater.inflate(R.layout.item_color_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorDescriptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is named in the error.
    int id;
    missingId: {
      // Lookup order decides the report: if colorNameTextView and colorView are both missing, the
      // message names colorNameTextView.
      id = R.id.colorNameTextView;
      TextView colorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (colorNameTextView == null) {
        break missingId;
      }

      id = R.id.colorValueTextView;
      TextView colorValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (colorValueTextView == null) {
        break missingId;
      }

      id = R.id.colorView;
      // colorView is typed as ImageView, so whatever view carries this id must be an ImageView or
      // the assignment throws ClassCastException.
      ImageView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      return new ItemColorDescriptionBinding((ConstraintLayout) rootView, colorNameTextView,
          colorValueTextView, colorView);
    }
    // The failure message carries the resource name, for example ending in id/colorView when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
