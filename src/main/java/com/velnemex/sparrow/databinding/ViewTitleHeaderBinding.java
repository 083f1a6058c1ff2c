/*
 * Binds the views of the title header layout, which is inflated straight into a parent the caller
 * supplies, to typed fields. inflate adds the layout's views to that parent and then binds the
 * parent itself, so getRoot returns the parent and not a view from the layout. bind looks up five
 * required children by id and throws, naming the first one missing, if any lookup fails.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView customBackground;

  @NonNull
  public final TextView itemCountTextView;

  @NonNull
  public final ConstraintLayout selectionTitleRowContainer;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ViewTitleHeaderBinding(@NonNull View rootView, @NonNull ImageView customBackground,
      @NonNull TextView itemCountTextView,
      @NonNull ConstraintLayout selectionTitleRowContainer, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.customBackground = customBackground;
    this.itemCountTextView = itemCountTextView;
    this.selectionTitleRowContainer = selectionTitleRowContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is added into it and it becomes the binding's
    // root; a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so its return value is not needed; bind then
    // searches the parent, which now holds the inflated views.
    inflater.inflate(R.layout.view_title_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTitleHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order; a layout missing both subtitleTextView and titleTextView is
      // reported as missing subtitleTextView.
      id = R.id.customBackground;
      ImageView customBackground = ViewBindings.findChildViewById(rootView, id);
      if (customBackground == null) {
        break missingId;
      }

      id = R.id.itemCountTextView;
      TextView itemCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTextView == null) {
        break missingId;
      }

      id = R.id.selectionTitleRowContainer;
      ConstraintLayout selectionTitleRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitleRowContainer == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // No cast is made here, because the root is kept as a plain View, so bind accepts a parent
      // of any view type.
      return new ViewTitleHeaderBinding(rootView, customBackground, itemCountTextView,
          selectionTitleRowContainer, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
