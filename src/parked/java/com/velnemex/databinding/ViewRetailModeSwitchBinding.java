/*
 * Binds the retail mode switch layout: a switch view plus two buttons, each wrapped in its own
 * RetailModeButtonBinding. inflate attaches the layout's views under the given parent. bind finds
 * the switch and both button roots by id, delegating the buttons' inner lookups to
 * RetailModeButtonBinding.bind.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

import java.util.Objects;

public final class ViewRetailModeSwitchBinding implements ViewBinding {
  private final View rootView;

  public final com.velnemex.features.commons.views.Switch retailModeSwitch;

  /**
   * Both buttons share one binding class; only the id used to find their root differs.
   */
  public final RetailModeButtonBinding retailModeSwitchInStoreButton;

  public final RetailModeButtonBinding retailModeSwitchOnlineButton;

  private ViewRetailModeSwitchBinding(View rootView,
      com.velnemex.features.commons.views.Switch retailModeSwitch,
      RetailModeButtonBinding retailModeSwitchInStoreButton,
      RetailModeButtonBinding retailModeSwitchOnlineButton) {
    this.rootView = rootView;
    this.retailModeSwitch = retailModeSwitch;
    this.retailModeSwitchInStoreButton = retailModeSwitchInStoreButton;
    this.retailModeSwitchOnlineButton = retailModeSwitchOnlineButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewRetailModeSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_retail_mode_switch, parent);
    return bind(parent);
  }

  public static ViewRetailModeSwitchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.retail_mode_switch;
      com.velnemex.features.commons.views.Switch retailModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (retailModeSwitch == null) {
        break missingId;
      }

      id = R.id.retail_mode_switch_in_store_button;
      View retailModeSwitchInStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (retailModeSwitchInStoreButton == null) {
        break missingId;
      }
      // Runs the nested bind before the online button is looked up, so anything that nested bind
      // throws propagates from that call instead of going through this method's missing-id path.
      RetailModeButtonBinding binding_retailModeSwitchInStoreButton = RetailModeButtonBinding.bind(retailModeSwitchInStoreButton);

      id = R.id.retail_mode_switch_online_button;
      View retailModeSwitchOnlineButton = ViewBindings.findChildViewById(rootView, id);
      if (retailModeSwitchOnlineButton == null) {
        break missingId;
      }
      RetailModeButtonBinding binding_retailModeSwitchOnlineButton = RetailModeButtonBinding.bind(retailModeSwitchOnlineButton);

      // The root is passed uncast, so any View type is accepted as the root.
      return new ViewRetailModeSwitchBinding(rootView, retailModeSwitch,
          binding_retailModeSwitchInStoreButton, binding_retailModeSwitchOnlineButton);
    }
    // Only ids checked directly in this block reach here: the switch and the two button roots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
