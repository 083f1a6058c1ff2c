/*
 * Binds the item_menu_button row, a LinearLayout holding a MenuIconView and a VelnemexTextView
 * label. inflate creates the row and passes its root to bind, which requires item_image and then
 * item_label and fails with the missing id's resource name. The root is stored twice: as rootView
 * behind getRoot, and as the public itemMenuButtonLayout.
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

public final class ItemMenuButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconView itemImage;

  @NonNull
  public final VelnemexTextView itemLabel;

  /**
   * Same object as rootView; bind assigns both from the one cast root.
   */
  @NonNull
  public final LinearLayout itemMenuButtonLayout;

  private ItemMenuButtonBinding(@NonNull LinearLayout rootView, @NonNull MenuIconView itemImage,
      @NonNull VelnemexTextView itemLabel, @NonNull LinearLayout itemMenuButtonLayout) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemLabel = itemLabel;
    this.itemMenuButtonLayout = itemMenuButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row root rather than parent, which bind
    // relies on when casting to LinearLayout.
    View root = inflater.inflate(R.layout.item_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuButtonBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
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

      // No lookup is done for this field, so id is not updated and this step cannot trigger the
      // missing-view error; a root that is not a LinearLayout fails here with ClassCastException
      // instead.
      LinearLayout itemMenuButtonLayout = (LinearLayout) rootView;

      return new ItemMenuButtonBinding((LinearLayout) rootView, itemImage, itemLabel,
          itemMenuButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
