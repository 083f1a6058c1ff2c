/*
 * Wraps the item_admin_switch layout so callers get its switch and title views as typed fields
 * without repeated lookups. Either inflate overload creates the views and passes the root to bind,
 * which finds each child by id and builds the immutable binding. bind can also be called directly
 * on a view that already holds this layout. The root must be a ConstraintLayout, since bind casts
 * it and stores it twice, as rootView and as itemMenuSwitchLayout.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

/**
 * A view binding for ItemAdminSwitchBinding
 */
@SuppressWarnings("ALL")
public final class ItemAdminSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch adminSwitchItem;

  @NonNull
  public final TextView adminSwitchItemTitle;

  /**
   * Same object as rootView, because bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout itemMenuSwitchLayout;

  /**
   * Private so instances come only from bind, which has already checked that every child exists.
   */
  private ItemAdminSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch adminSwitchItem, @NonNull TextView adminSwitchItemTitle,
      @NonNull ConstraintLayout itemMenuSwitchLayout) {
    this.rootView = rootView;
    this.adminSwitchItem = adminSwitchItem;
    this.adminSwitchItemTitle = adminSwitchItemTitle;
    this.itemMenuSwitchLayout = itemMenuSwitchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent still supplies layout params, then attaches by
    // hand below; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_admin_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adminSwitchItem;
      Switch adminSwitchItem = rootView.findViewById(id);
      if (adminSwitchItem == null) {
        break missingId;
      }

      id = R.id.adminSwitchItemTitle;
      TextView adminSwitchItemTitle = rootView.findViewById(id);
      if (adminSwitchItemTitle == null) {
        break missingId;
      }

      ConstraintLayout itemMenuSwitchLayout = (ConstraintLayout) rootView;

      return new ItemAdminSwitchBinding((ConstraintLayout) rootView, adminSwitchItem,
          adminSwitchItemTitle, itemMenuSwitchLayout);
    }
    // Turns the id left by the block into a resource name such as package:id/adminSwitchItemTitle,
    // so the message names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
