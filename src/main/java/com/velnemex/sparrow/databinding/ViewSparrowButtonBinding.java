/*
 * Holds typed references to a left icon, a right icon and a text view from the view_sparrow_button
 * layout, with the views added straight into a caller's container. inflate rejects a null parent,
 * attaches the layout to it and returns bind(parent), so the binding's root is that container.
 * bind requires all three children, checking the left icon, then the right icon, then the text. If
 * any is missing, it throws with the first missing ID's name.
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

import java.util.Objects;

public final class ViewSparrowButtonBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate it is the parent, which may hold other children
   * besides these three.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView sparrowButtonLeftIcon;

  @NonNull
  public final ImageView sparrowButtonRightIcon;

  @NonNull
  public final TextView sparrowButtonTextView;

  private ViewSparrowButtonBinding(@NonNull View rootView,
      @NonNull ImageView sparrowButtonLeftIcon, @NonNull ImageView sparrowButtonRightIcon,
      @NonNull TextView sparrowButtonTextView) {
    this.rootView = rootView;
    this.sparrowButtonLeftIcon = sparrowButtonLeftIcon;
    this.sparrowButtonRightIcon = sparrowButtonRightIcon;
    this.sparrowButtonTextView = sparrowButtonTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSparrowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_sparrow_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSparrowButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so the throw after the block always names the
    // lookup that broke out. With only the text view missing, both icon checks pass and the text
    // view's ID is reported.
    missingId: {
      id = R.id.sparrowButtonLeftIcon;
      ImageView sparrowButtonLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (sparrowButtonLeftIcon == null) {
        break missingId;
      }

      id = R.id.sparrowButtonRightIcon;
      ImageView sparrowButtonRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (sparrowButtonRightIcon == null) {
        break missingId;
      }

      id = R.id.sparrowButtonTextView;
      TextView sparrowButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (sparrowButtonTextView == null) {
        break missingId;
      }

      return new ViewSparrowButtonBinding(rootView, sparrowButtonLeftIcon, sparrowButtonRightIcon,
          sparrowButtonTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
