/*
 * Inflates the info box layout, whose root must be a ConstraintLayout, and binds its AppCompat
 * icon and text views. The inflate overloads build the tree and hand it to bind. bind checks each
 * required child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class ShmViewInfoBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView infoBoxIcon;

  @NonNull
  public final AppCompatTextView infoBoxText;

  private ShmViewInfoBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView infoBoxIcon, @NonNull AppCompatTextView infoBoxText) {
    this.rootView = rootView;
    this.infoBoxIcon = infoBoxIcon;
    this.infoBoxText = infoBoxText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShmViewInfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShmViewInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call, so it returns the new root rather than parent. The root is
    // added by hand only when attachToParent is true, and with a null parent that addView throws.
    View root = inflater.inflate(R.layout.shm_view_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShmViewInfoBoxBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed to resolve.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the absent view, and the ids after it are never checked.
    missingId: {
      id = R.id.info_box_icon;
      AppCompatImageView infoBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxIcon == null) {
        break missingId;
      }

      id = R.id.info_box_text;
      AppCompatTextView infoBoxText = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of another type throws a
      // ClassCastException, even though both children were already found.
      return new ShmViewInfoBoxBinding((ConstraintLayout) rootView, infoBoxIcon, infoBoxText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
