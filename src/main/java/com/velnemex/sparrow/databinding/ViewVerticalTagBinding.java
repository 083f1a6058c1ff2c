/*
 * Binds the inflated view_vertical_tag layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up two image views and a text view by id and throws on the
 * first one it cannot find. Callers then reach the children through the public fields and the
 * whole tree through getRoot.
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

public final class ViewVerticalTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFullIcon;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final TextView tvTagText;

  private ViewVerticalTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFullIcon,
      @NonNull ImageView ivTagIcon, @NonNull TextView tvTagText) {
    this.rootView = rootView;
    this.ivFullIcon = ivFullIcon;
    this.ivTagIcon = ivTagIcon;
    this.tvTagText = tvTagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerticalTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerticalTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters. The view is
    // added by hand afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_vertical_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerticalTagBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource id that was not found.
    int id;
    // Each lookup sets id before it searches, so breaking out of this labeled block leaves id
    // naming the missing view. A successful return skips the throw below.
    missingId: {
      id = R.id.ivFullIcon;
      ImageView ivFullIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFullIcon == null) {
        break missingId;
      }

      id = R.id.ivTagIcon;
      ImageView ivTagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.tvTagText;
      TextView tvTagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewVerticalTagBinding((ConstraintLayout) rootView, ivFullIcon, ivTagIcon,
          tvTagText);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
