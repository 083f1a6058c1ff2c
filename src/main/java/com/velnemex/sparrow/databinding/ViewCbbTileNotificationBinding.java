/*
 * Binds the view_cbb_tile_notification layout: a description, an image and a VelnemexProgressBar
 * under a ConstraintLayout root. Inflation always ends in bind, which resolves the three children
 * by id and throws an exception naming the first one it cannot find. The root is exposed twice,
 * through getRoot and through verticalTileConstraintLayout. bind takes the second one from the
 * root itself instead of looking it up.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.views.VelnemexProgressBar;

public final class ViewCbbTileNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cbbNotificationDescription;

  @NonNull
  public final ImageView cbbNotificationImage;

  @NonNull
  public final VelnemexProgressBar cbbNotificationProgress;

  @NonNull
  public final ConstraintLayout verticalTileConstraintLayout;

  /**
   * When called from bind, rootView and verticalTileConstraintLayout are the same object.
   */
  private ViewCbbTileNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cbbNotificationDescription, @NonNull ImageView cbbNotificationImage,
      @NonNull VelnemexProgressBar cbbNotificationProgress,
      @NonNull ConstraintLayout verticalTileConstraintLayout) {
    this.rootView = rootView;
    this.cbbNotificationDescription = cbbNotificationDescription;
    this.cbbNotificationImage = cbbNotificationImage;
    this.cbbNotificationProgress = cbbNotificationProgress;
    this.verticalTileConstraintLayout = verticalTileConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCbbTileNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root that gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCbbTileNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root for bind; if requested, the root is
    // added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.view_cbb_tile_notification, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCbbTileNotificationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a miss can report which view is absent.
    int id;
    // The first null lookup leaves this block with id set to the missing view's id; later lookups
    // are skipped.
    missingId: {
      id = R.id.cbbNotificationDescription;
      TextView cbbNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (cbbNotificationDescription == null) {
        break missingId;
      }

      id = R.id.cbbNotificationImage;
      ImageView cbbNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (cbbNotificationImage == null) {
        break missingId;
      }

      id = R.id.cbbNotificationProgress;
      VelnemexProgressBar cbbNotificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (cbbNotificationProgress == null) {
        break missingId;
      }

      // The root carries this id itself, so no search is needed and it cannot be missing; only the
      // cast can fail, when the root is not a ConstraintLayout.
      ConstraintLayout verticalTileConstraintLayout = (ConstraintLayout) rootView;

      return new ViewCbbTileNotificationBinding((ConstraintLayout) rootView,
          cbbNotificationDescription, cbbNotificationImage, cbbNotificationProgress,
          verticalTileConstraintLayout);
    }
    // The resource name is used in the message, so a missing progress bar is reported by name
    // rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
