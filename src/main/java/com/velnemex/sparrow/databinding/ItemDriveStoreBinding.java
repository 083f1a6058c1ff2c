/*
 * Gives typed access to the item_drive_store layout: a ConstraintLayout root with an arrow, a
 * bottom separator, an icon and name and url texts. The inflate overloads inflate without
 * attaching, add to parent when asked, then call bind. bind resolves each child id in order,
 * stopping at the first absent one and throwing with its resource name; the root itself is also
 * exposed as container.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ItemDriveStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowNext;

  @NonNull
  public final View bottomSeparator;

  /**
   * Same object as getRoot(); it is taken from the root cast in bind, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageFilterView webStoreIcon;

  @NonNull
  public final TextView webStoreName;

  @NonNull
  public final TextView webStoreUrl;

  private ItemDriveStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowNext,
      @NonNull View bottomSeparator, @NonNull ConstraintLayout container,
      @NonNull ImageFilterView webStoreIcon, @NonNull TextView webStoreName,
      @NonNull TextView webStoreUrl) {
    this.rootView = rootView;
    this.arrowNext = arrowNext;
    this.bottomSeparator = bottomSeparator;
    this.container = container;
    this.webStoreIcon = webStoreIcon;
    this.webStoreName = webStoreName;
    this.webStoreUrl = webStoreUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriveStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriveStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, so attachToParent true adds the view once and
    // false leaves it detached.
    View root = inflater.inflate(R.layout.item_drive_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriveStoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is named in the error.
    int id;
    missingId: {
      id = R.id.arrowNext;
      ImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      // The id resource is bottom_separator while the field is bottomSeparator, so a failure
      // message here names bottom_separator.
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // No lookup happens for container, so id still holds bottom_separator; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the later lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.webStoreIcon;
      // webStoreIcon is resolved as ImageFilterView, so a plain ImageView at this id fails the
      // assignment with ClassCastException.
      ImageFilterView webStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (webStoreIcon == null) {
        break missingId;
      }

      id = R.id.webStoreName;
      TextView webStoreName = ViewBindings.findChildViewById(rootView, id);
      if (webStoreName == null) {
        break missingId;
      }

      id = R.id.webStoreUrl;
      TextView webStoreUrl = ViewBindings.findChildViewById(rootView, id);
      if (webStoreUrl == null) {
        break missingId;
      }

      return new ItemDriveStoreBinding((ConstraintLayout) rootView, arrowNext, bottomSeparator,
          container, webStoreIcon, webStoreName, webStoreUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
