/*
 * Binds the item_admin_image layout: a ConstraintLayout root holding an image and a title. bind
 * looks up the image first and the title second, and throws naming the first missing id.
 * adminImageItemLayout is the root itself.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

public final class ItemAdminImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adminImageItem;

  @NonNull
  public final ConstraintLayout adminImageItemLayout;

  @NonNull
  public final TextView adminImageItemTitle;

  private ItemAdminImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adminImageItem, @NonNull ConstraintLayout adminImageItemLayout,
      @NonNull TextView adminImageItemTitle) {
    this.rootView = rootView;
    this.adminImageItem = adminImageItem;
    this.adminImageItemLayout = adminImageItemLayout;
    this.adminImageItemTitle = adminImageItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when requested, so bind receives the layout root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_admin_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminImageBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the error message names the view that was absent.
    int id;
    // A null lookup breaks to the error path below; the return inside runs only when both views
    // exist.
    missingId: {
      id = R.id.adminImageItem;
      ImageView adminImageItem = rootView.findViewById(id);
      if (adminImageItem == null) {
        break missingId;
      }

      // The layout field is the root cast, not a lookup. A non-ConstraintLayout root throws
      // ClassCastException before the title is checked.
      ConstraintLayout adminImageItemLayout = (ConstraintLayout) rootView;

      id = R.id.adminImageItemTitle;
      TextView adminImageItemTitle = rootView.findViewById(id);
      if (adminImageItemTitle == null) {
        break missingId;
      }

      return new ItemAdminImageBinding((ConstraintLayout) rootView, adminImageItem,
          adminImageItemLayout, adminImageItemTitle);
    }
    // Reached only via break. The missing view's resource name is put into a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
