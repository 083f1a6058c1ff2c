/*
 * Binds the item_menu_edit_text row under a LinearLayout root: description and label texts, a
 * MenuIconView, and an AppCompatEditText for the value. inflate creates the row and hands the
 * detached root to bind, which finds item_description, item_image, item_label and item_value in
 * that order. A missing child ends binding with a NullPointerException naming it, so callers get
 * either a fully populated binding or an exception.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.ui.shared.view.MenuIconView;
import com.velnemex.features.commons.views.VelnemexTextView;

public final class ItemMenuEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VelnemexTextView itemDescription;

  @NonNull
  public final MenuIconView itemImage;

  @NonNull
  public final VelnemexTextView itemLabel;

  /**
   * Refers to the root LinearLayout itself, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout itemMenuSwitchLayout;

  @NonNull
  public final AppCompatEditText itemValue;

  private ItemMenuEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull VelnemexTextView itemDescription, @NonNull MenuIconView itemImage,
      @NonNull VelnemexTextView itemLabel, @NonNull LinearLayout itemMenuSwitchLayout,
      @NonNull AppCompatEditText itemValue) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemLabel = itemLabel;
    this.itemMenuSwitchLayout = itemMenuSwitchLayout;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the row root; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_menu_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuEditTextBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.item_description;
      VelnemexTextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_image;
      MenuIconView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_label;
      VelnemexTextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so it sits between two lookups without
      // touching id; if item_value is then missing, the error still names item_value.
      LinearLayout itemMenuSwitchLayout = (LinearLayout) rootView;

      id = R.id.item_value;
      AppCompatEditText itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      return new ItemMenuEditTextBinding((LinearLayout) rootView, itemDescription, itemImage,
          itemLabel, itemMenuSwitchLayout, itemValue);
    }
    // getResourceName yields the package:type/entry form of the last id assigned, which is the
    // child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
