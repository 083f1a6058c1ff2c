/*
 * Inflates item_profile_menu_button directly into a caller-supplied container and binds its four
 * required children, with that container serving as the binding's root. This is the only inflate
 * overload, so the layout is always attached when inflated. bind can also be called on a view that
 * already holds these children.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

/**
 * A view binding implementation which holds an inflated instance of a layout resource, while
 * granting direct access to its Views.
 *
 * Rather than holding direct reference to said views via their identifier, this interface allows
 * developers to easily access Views while centralising all nullability-handling to one method.
 */
public final class ItemProfileMenuButtonBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView profileMenuItemBackground;

  @NonNull
  public final ImageView profileMenuItemIcon;

  @NonNull
  public final TextView profileMenuItemTitle;

  private ItemProfileMenuButtonBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView profileMenuItemBackground, @NonNull ImageView profileMenuItemIcon,
      @NonNull TextView profileMenuItemTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.profileMenuItemBackground = profileMenuItemBackground;
    this.profileMenuItemIcon = profileMenuItemIcon;
    this.profileMenuItemTitle = profileMenuItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // bind searches under parent, so a null parent could never yield a binding; this check reports
    // that cause by name instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent. That
    // is why bind receives parent rather than the return value.
    inflater.inflate(R.layout.item_profile_menu_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemProfileMenuButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order and stop at the first missing child; id then still names that
    // child for the message below.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.profileMenuItemBackground;
      ImageView profileMenuItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileMenuItemBackground == null) {
        break missingId;
      }

      id = R.id.profileMenuItemIcon;
      ImageView profileMenuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.profileMenuItemTitle;
      TextView profileMenuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileMenuItemTitle == null) {
        break missingId;
      }

      return new ItemProfileMenuButtonBinding(rootView, divider, profileMenuItemBackground,
          profileMenuItemIcon, profileMenuItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
