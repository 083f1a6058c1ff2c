/*
 * Binds the view_no_connection layout: a primary button, a description, an image and a title.
 * inflate requires a parent, inflates the layout into it and binds against that parent, so the
 * binding's root is the parent and not a separate root. bind resolves the four children in a fixed
 * order. It returns them together, or throws naming the first one not found.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class ViewNoConnectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as the project's PrimaryButton, so the view with this ID must be that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PrimaryButton noConnectionViewButton;

  @NonNull
  public final TextView noConnectionViewDescription;

  @NonNull
  public final ImageView noConnectionViewImageView;

  @NonNull
  public final TextView noConnectionViewTitle;

  private ViewNoConnectionBinding(@NonNull View rootView,
      @NonNull PrimaryButton noConnectionViewButton,
      @NonNull TextView noConnectionViewDescription,
      @NonNull ImageView noConnectionViewImageView, @NonNull TextView noConnectionViewTitle) {
    this.rootView = rootView;
    this.noConnectionViewButton = noConnectionViewButton;
    this.noConnectionViewDescription = noConnectionViewDescription;
    this.noConnectionViewImageView = noConnectionViewImageView;
    this.noConnectionViewTitle = noConnectionViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // A null parent is rejected here, because the inflated views have to be placed into an
      // existing container.
      throw new NullPointerException("parent");
    }
    // The layout's views are attached to parent by this call, which is why bind searches under
    // parent.
    inflater.inflate(R.layout.view_no_connection, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNoConnectionBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // id is set before each lookup. For example, if the button and description are found but the
    // image is missing, id is R.id.noConnectionViewImageView when the loop breaks, and the message
    // names it.
    missingId: {
      id = R.id.noConnectionViewButton;
      PrimaryButton noConnectionViewButton = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionViewButton == null) {
        break missingId;
      }

      id = R.id.noConnectionViewDescription;
      TextView noConnectionViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionViewDescription == null) {
        break missingId;
      }

      id = R.id.noConnectionViewImageView;
      ImageView noConnectionViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionViewImageView == null) {
        break missingId;
      }

      id = R.id.noConnectionViewTitle;
      TextView noConnectionViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionViewTitle == null) {
        break missingId;
      }

      // The title is looked up last, so it is reported only when the other three views exist.
      return new ViewNoConnectionBinding(rootView, noConnectionViewButton,
          noConnectionViewDescription, noConnectionViewImageView, noConnectionViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
