/*
 * Binding for the horizontal tag item layout, built the same way as ItemTagBinding: the
 * MaterialCardView root doubles as the container field, and bind looks up the icon and the title
 * below it. inflate creates the view detached and adds it to the parent only when attachToParent
 * is true, then binds the new view itself rather than the parent.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velnemex.sparrow.R;

public final class ItemTagHorizontalBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemTagHorizontalBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView container, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must attach the root before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. If attachToParent is true, the parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_tag_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException instead of the missing-view message.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemTagHorizontalBinding((MaterialCardView) rootView, container, icon, title);
    }
    // Reached only by a break, with id holding whichever of the icon or title lookups came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
