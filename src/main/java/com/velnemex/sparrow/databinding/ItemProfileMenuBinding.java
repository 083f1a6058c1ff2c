/*
 * Binds a profile menu row with a badge, a check mark, an icon and a label, inflated directly into
 * a parent the caller must supply. inflate adds item_profile_menu's views to the parent and binds
 * the parent, so getRoot returns that parent; bind resolves the four children in fixed order and
 * throws with the first missing id's resource name.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ItemProfileMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so the badge may be any view type in the layout.
   */
  @NonNull
  public final View sparrowMenuItemBadge;

  @NonNull
  public final ImageView sparrowMenuItemCheck;

  @NonNull
  public final ImageView sparrowMenuItemImageView;

  @NonNull
  public final TextView sparrowMenuItemTextView;

  private ItemProfileMenuBinding(@NonNull View rootView, @NonNull View sparrowMenuItemBadge,
      @NonNull ImageView sparrowMenuItemCheck, @NonNull ImageView sparrowMenuItemImageView,
      @NonNull TextView sparrowMenuItemTextView) {
    this.rootView = rootView;
    this.sparrowMenuItemBadge = sparrowMenuItemBadge;
    this.sparrowMenuItemCheck = sparrowMenuItemCheck;
    this.sparrowMenuItemImageView = sparrowMenuItemImageView;
    this.sparrowMenuItemTextView = sparrowMenuItemTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws a NullPointerException named parent, because it is both the inflation
    // target and the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, which is why no addView follows.
    inflater.inflate(R.layout.item_profile_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemProfileMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is named in the error.
    int id;
    missingId: {
      // If both the badge and the label are missing, only sparrowMenuItemBadge is reported, since
      // lookups stop at the first null.
      id = R.id.sparrowMenuItemBadge;
      View sparrowMenuItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (sparrowMenuItemBadge == null) {
        break missingId;
      }

      id = R.id.sparrowMenuItemCheck;
      // Both sparrowMenuItemCheck and sparrowMenuItemImageView must be ImageViews, or their
      // assignment throws ClassCastException.
      ImageView sparrowMenuItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (sparrowMenuItemCheck == null) {
        break missingId;
      }

      id = R.id.sparrowMenuItemImageView;
      ImageView sparrowMenuItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (sparrowMenuItemImageView == null) {
        break missingId;
      }

      id = R.id.sparrowMenuItemTextView;
      TextView sparrowMenuItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (sparrowMenuItemTextView == null) {
        break missingId;
      }

      return new ItemProfileMenuBinding(rootView, sparrowMenuItemBadge, sparrowMenuItemCheck,
          sparrowMenuItemImageView, sparrowMenuItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
