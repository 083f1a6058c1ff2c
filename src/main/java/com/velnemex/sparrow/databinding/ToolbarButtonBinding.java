/*
 * Binds the toolbar_button layout, whose views are inflated directly into a required parent, and
 * the parent itself becomes the binding's root. bind looks up the ImageView first and then the
 * TextView under rootView. It throws with the name of the first id it cannot find, and builds the
 * binding only when both are present.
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

public final class ToolbarButtonBinding implements ViewBinding {
  /**
   * Plain View because it is the caller's container, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView toolbarButtonImageView;

  @NonNull
  public final TextView toolbarButtonTextView;

  private ToolbarButtonBinding(@NonNull View rootView,
      @NonNull ImageView toolbarButtonImageView, @NonNull TextView toolbarButtonTextView) {
    this.rootView = rootView;
    this.toolbarButtonImageView = toolbarButtonImageView;
    this.toolbarButtonTextView = toolbarButtonTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull gives no run-time guarantee, so a null parent is rejected here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the layout's views become part
    // of parent and the return value is ignored.
    inflater.inflate(R.layout.toolbar_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the ImageView is missing, the TextView is never checked and the message names
    // R.id.toolbarButtonImageView.
    missingId: {
      id = R.id.toolbarButtonImageView;
      ImageView toolbarButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonImageView == null) {
        break missingId;
      }

      id = R.id.toolbarButtonTextView;
      TextView toolbarButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonTextView == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View holding both ids beneath it can be bound.
      return new ToolbarButtonBinding(rootView, toolbarButtonImageView, toolbarButtonTextView);
    }
    // The resource name replaces the raw int id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
