/*
 * Binds the item_menu_switch row, all under a LinearLayout root: an icon, a label, a description,
 * a Material switch and an alert_activation LinearLayout. inflate builds the row detached,
 * attaches it to parent only when asked, and passes the root to bind. bind looks up five child ids
 * in a fixed order. It either constructs the binding with all of them or throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.velnemex.R;
import com.velnemex.ui.shared.view.MenuIconView;
import com.velnemex.features.commons.views.VelnemexTextView;

/**
 * The root LinearLayout is also exposed as itemMenuSwitchLayout. Here itemDescription is typed as
 * a plain TextView, unlike the VelnemexTextView used by the other menu rows.
 */
public final class ItemMenuSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by the alert_activation id, separate from the root.
   */
  @NonNull
  public final LinearLayout alertActivation;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final MenuIconView itemImage;

  @NonNull
  public final VelnemexTextView itemLabel;

  @NonNull
  public final LinearLayout itemMenuSwitchLayout;

  @NonNull
  public final SwitchMaterial itemSwitch;

  private ItemMenuSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertActivation, @NonNull TextView itemDescription,
      @NonNull MenuIconView itemImage, @NonNull VelnemexTextView itemLabel,
      @NonNull LinearLayout itemMenuSwitchLayout, @NonNull SwitchMaterial itemSwitch) {
    this.rootView = rootView;
    this.alertActivation = alertActivation;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemLabel = itemLabel;
    this.itemMenuSwitchLayout = itemMenuSwitchLayout;
    this.itemSwitch = itemSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not parent, is returned and cast in bind; addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSwitchBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      // alert_activation is checked first, so if several children are missing, the message names
      // this one.
      id = R.id.alert_activation;
      LinearLayout alertActivation = ViewBindings.findChildViewById(rootView, id);
      if (alertActivation == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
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

      // Assigned without an id lookup, so it never triggers the missing-view break.
      LinearLayout itemMenuSwitchLayout = (LinearLayout) rootView;

      id = R.id.item_switch;
      // The generic lookup is checked by a cast at assignment, so a view under item_switch of
      // another type fails bind with ClassCastException rather than the missing-view error.
      SwitchMaterial itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      return new ItemMenuSwitchBinding((LinearLayout) rootView, alertActivation, itemDescription,
          itemImage, itemLabel, itemMenuSwitchLayout, itemSwitch);
    }
    // For example, if only item_switch is absent, the four earlier lookups succeed and the message
    // ends with item_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
