/*
 * Inflates or binds the item_menu_value layout and exposes its LinearLayout root and four child
 * views as typed final fields. Both inflate overloads end in bind, which looks up each required
 * child by id and either builds the binding or throws an error naming the first id it could not
 * find.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.ui.shared.view.MenuIconView;
import com.velnemex.features.commons.views.VelnemexTextView;

/**
 * A view binding implementation which holds an inflated instance of a layout resource, while
 * granting direct access to its Views.
 *
 * Rather than holding direct reference to said views via their identifier, this interface allows
 * developers to easily access Views while centralising all nullability-handling to one method.
 */
public final class ItemMenuValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VelnemexTextView itemDescription;

  @NonNull
  public final MenuIconView itemImage;

  @NonNull
  public final VelnemexTextView itemLabel;

  /**
   * Same object as the root: bind gets it by casting the root view rather than by an id lookup, so
   * it can never be reported missing.
   */
  @NonNull
  public final LinearLayout itemMenuSwitchLayout;

  @NonNull
  public final VelnemexTextView itemValue;

  private ItemMenuValueBinding(@NonNull LinearLayout rootView,
      @NonNull VelnemexTextView itemDescription, @NonNull MenuIconView itemImage,
      @NonNull VelnemexTextView itemLabel, @NonNull LinearLayout itemMenuSwitchLayout,
      @NonNull VelnemexTextView itemValue) {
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
  public static ItemMenuValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent to build layout
    // parameters for the root without adding it. The add happens just below only when requested,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.item_menu_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuValueBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // set to the view that was missing, and all later lookups are skipped.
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

      // This sits between the item_label and item_value lookups, so a root that is not a
      // LinearLayout throws ClassCastException here, before item_value is searched.
      LinearLayout itemMenuSwitchLayout = (LinearLayout) rootView;

      id = R.id.item_value;
      VelnemexTextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      return new ItemMenuValueBinding((LinearLayout) rootView, itemDescription, itemImage,
          itemLabel, itemMenuSwitchLayout, itemValue);
    }
    // For example, if item_image is absent, id still holds R.id.item_image here, so the message
    // names that resource, and item_label and item_value were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
