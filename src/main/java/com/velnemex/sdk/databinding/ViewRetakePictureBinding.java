/*
 * Binds the five required child views of the retake-picture layout to typed final fields, so
 * callers reach them without repeated lookups. inflate attaches the layout to a given parent and
 * then binds against that parent, while bind works on any view that already contains the children.
 * Each field is filled before the constructor runs, so a constructed binding holds no null view; a
 * missing child instead raises a NullPointerException naming its resource.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class ViewRetakePictureBinding implements ViewBinding {
  /**
   * The view that bind was given; for inflate this is the caller's parent, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView retakePictureViewButtonImageView;

  @NonNull
  public final TextView retakePictureViewButtonTextView;

  @NonNull
  public final ImageView retakePictureViewDescriptionImageView;

  @NonNull
  public final TextView retakePictureViewDescriptionTextView;

  @NonNull
  public final LinearLayout retakePictureViewHeader;

  /**
   * Private so instances come only from bind, which has already checked each view for null.
   */
  private ViewRetakePictureBinding(@NonNull View rootView,
      @NonNull ImageView retakePictureViewButtonImageView,
      @NonNull TextView retakePictureViewButtonTextView,
      @NonNull ImageView retakePictureViewDescriptionImageView,
      @NonNull TextView retakePictureViewDescriptionTextView,
      @NonNull LinearLayout retakePictureViewHeader) {
    this.rootView = rootView;
    this.retakePictureViewButtonImageView = retakePictureViewButtonImageView;
    this.retakePictureViewButtonTextView = retakePictureViewButtonTextView;
    this.retakePictureViewDescriptionImageView = retakePictureViewDescriptionImageView;
    this.retakePictureViewDescriptionTextView = retakePictureViewDescriptionTextView;
    this.retakePictureViewHeader = retakePictureViewHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRetakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why binding then
    // searches parent rather than a returned root.
    inflater.inflate(R.layout.view_retake_picture, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRetakePictureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the error path with id still set to the failing lookup.
    missingId: {
      id = R.id.retake_picture_view_button_image_view;
      ImageView retakePictureViewButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (retakePictureViewButtonImageView == null) {
        break missingId;
      }

      id = R.id.retake_picture_view_button_text_view;
      TextView retakePictureViewButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (retakePictureViewButtonTextView == null) {
        break missingId;
      }

      id = R.id.retake_picture_view_description_image_view;
      ImageView retakePictureViewDescriptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (retakePictureViewDescriptionImageView == null) {
        break missingId;
      }

      id = R.id.retake_picture_view_description_text_view;
      TextView retakePictureViewDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (retakePictureViewDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.retake_picture_view_header;
      LinearLayout retakePictureViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (retakePictureViewHeader == null) {
        break missingId;
      }

      return new ViewRetakePictureBinding(rootView, retakePictureViewButtonImageView,
          retakePictureViewButtonTextView, retakePictureViewDescriptionImageView,
          retakePictureViewDescriptionTextView, retakePictureViewHeader);
    }
    // For example, if the button image view is found but the button text view is not, id is
    // R.id.retake_picture_view_button_text_view here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
