/*
 * Binds the item_menu_radio_group row under a LinearLayout root: title and description texts plus
 * a RadioGroup. The root is also exposed as itemMenuSwitchLayout. inflate creates the row
 * detached, adds it to parent on request and calls bind. bind resolves item_description,
 * item_title and radio_group in that order and throws a NullPointerException naming the first one
 * not found.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

public final class ItemMenuRadioGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VelnemexTextView itemDescription;

  /**
   * Not a child view: bind fills it with the root LinearLayout, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout itemMenuSwitchLayout;

  @NonNull
  public final VelnemexTextView itemTitle;

  @NonNull
  public final RadioGroup radioGroup;

  private ItemMenuRadioGroupBinding(@NonNull LinearLayout rootView,
      @NonNull VelnemexTextView itemDescription, @NonNull LinearLayout itemMenuSwitchLayout,
      @NonNull VelnemexTextView itemTitle, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemMenuSwitchLayout = itemMenuSwitchLayout;
    this.itemTitle = itemTitle;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is the row root; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_menu_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuRadioGroupBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.item_description;
      VelnemexTextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      // Obtained by casting rather than by id, so id keeps R.id.item_description here, and any
      // later failure overwrites it with the id that was actually missing.
      LinearLayout itemMenuSwitchLayout = (LinearLayout) rootView;

      id = R.id.item_title;
      VelnemexTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new ItemMenuRadioGroupBinding((LinearLayout) rootView, itemDescription,
          itemMenuSwitchLayout, itemTitle, radioGroup);
    }
    // The name is looked up through the root view's resources and reported in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
