/*
 * Binds the view_button layout into a caller's container, giving typed access to its image and
 * text views. inflate appends the layout to parent and then runs bind on parent, so the binding's
 * root is that container. bind looks up the image view before the text view and throws naming the
 * first one absent.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

/**
 * A view binding for ViewButtonBinding
 */
@SuppressWarnings("ALL")
public final class ViewButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView customButtonImageView;

  @NonNull
  public final TextView customButtonTextView;

  private ViewButtonBinding(@NonNull View rootView, @NonNull ImageView customButtonImageView,
      @NonNull TextView customButtonTextView) {
    this.rootView = rootView;
    this.customButtonImageView = customButtonImageView;
    this.customButtonTextView = customButtonTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because parent is both the attach target and the
    // root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the result to parent since parent is non-null, so no
    // addView call follows.
    inflater.inflate(R.layout.view_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.custom_button_image_view;
      ImageView customButtonImageView = rootView.findViewById(id);
      if (customButtonImageView == null) {
        break missingId;
      }

      id = R.id.custom_button_text_view;
      TextView customButtonTextView = rootView.findViewById(id);
      if (customButtonTextView == null) {
        break missingId;
      }

      return new ViewButtonBinding(rootView, customButtonImageView, customButtonTextView);
    }
    // Turns the id left by the block into a readable name, such as
    // package:id/custom_button_text_view when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
