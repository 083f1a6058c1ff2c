/*
 * Gives typed access to the anonymous profile header's button and picture. inflate attaches the
 * layout's views under the given parent, which then serves as the binding root, and bind looks up
 * both views below that root.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.SparrowButton;

import java.util.Objects;

public final class ViewProfileHeaderAnonymousBinding implements ViewBinding {
  private final View rootView;

  public final SparrowButton profileHeaderAnonymousButton;

  public final ImageView profileHeaderAnonymousPicture;

  private ViewProfileHeaderAnonymousBinding(View rootView,
      SparrowButton profileHeaderAnonymousButton, ImageView profileHeaderAnonymousPicture) {
    this.rootView = rootView;
    this.profileHeaderAnonymousButton = profileHeaderAnonymousButton;
    this.profileHeaderAnonymousPicture = profileHeaderAnonymousPicture;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewProfileHeaderAnonymousBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Rejects a null parent up front, since the inflated views must attach to it and bind searches
    // from it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_profile_header_anonymous, parent);
    return bind(parent);
  }

  public static ViewProfileHeaderAnonymousBinding bind(View rootView) {
    int id;
    // Lookups run button first, then picture; the first one missing ends the block with id set to
    // its view id.
    missingId: {
      id = R.id.profile_header_anonymous_button;
      SparrowButton profileHeaderAnonymousButton = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderAnonymousButton == null) {
        break missingId;
      }

      id = R.id.profile_header_anonymous_picture;
      ImageView profileHeaderAnonymousPicture = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderAnonymousPicture == null) {
        break missingId;
      }

      return new ViewProfileHeaderAnonymousBinding((View) rootView, profileHeaderAnonymousButton,
          profileHeaderAnonymousPicture);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
