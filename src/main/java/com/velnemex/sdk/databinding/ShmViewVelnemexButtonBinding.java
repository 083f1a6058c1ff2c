/*
 * Binds the shm_view_velnemex_button layout into an existing parent view group and exposes its
 * icon and text views. inflate adds the layout's views to parent and then binds parent itself, so
 * getRoot returns the caller's container, not a view made by the inflater. bind can also be used
 * on a view that already holds these children.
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
 * A view binding for ShmViewVelnemexButtonBinding
 */
@SuppressWarnings("ALL")
public final class ShmViewVelnemexButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView velnemexButtonIcon;

  @NonNull
  public final TextView velnemexButtonTextView;

  private ShmViewVelnemexButtonBinding(@NonNull View rootView,
      @NonNull ImageView velnemexButtonIcon, @NonNull TextView velnemexButtonTextView) {
    this.rootView = rootView;
    this.velnemexButtonIcon = velnemexButtonIcon;
    this.velnemexButtonTextView = velnemexButtonTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShmViewVelnemexButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front since parent becomes the root; a null parent fails here with the name
    // parent rather than deep inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the result to parent because parent is non-null, so no
    // addView call is needed.
    inflater.inflate(R.layout.shm_view_velnemex_button, parent);
    // Binds parent, so findViewById searches the whole parent subtree, including any children it
    // held before.
    return bind(parent);
  }

  @NonNull
  public static ShmViewVelnemexButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.velnemex_button_icon;
      ImageView velnemexButtonIcon = rootView.findViewById(id);
      if (velnemexButtonIcon == null) {
        break missingId;
      }

      id = R.id.velnemex_button_text_view;
      TextView velnemexButtonTextView = rootView.findViewById(id);
      if (velnemexButtonTextView == null) {
        break missingId;
      }

      return new ShmViewVelnemexButtonBinding(rootView, velnemexButtonIcon,
          velnemexButtonTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
