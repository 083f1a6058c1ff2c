/*
 * Binds the service user info layout, an image with title and subtitle texts, merged into a parent
 * the caller supplies that becomes the binding's root. inflate attaches the views and binds the
 * parent. bind requires all three views and otherwise throws naming the first missing id.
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

public final class ViewServiceUserInfoBinding implements ViewBinding {
  /**
   * Holds the parent, because the layout's views are added to it rather than placed under a root
   * of their own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView serviceUserInfoImageView;

  @NonNull
  public final TextView serviceUserInfoSubtitleTextView;

  @NonNull
  public final TextView serviceUserInfoTitleTextView;

  private ViewServiceUserInfoBinding(@NonNull View rootView,
      @NonNull ImageView serviceUserInfoImageView,
      @NonNull TextView serviceUserInfoSubtitleTextView,
      @NonNull TextView serviceUserInfoTitleTextView) {
    this.rootView = rootView;
    this.serviceUserInfoImageView = serviceUserInfoImageView;
    this.serviceUserInfoSubtitleTextView = serviceUserInfoSubtitleTextView;
    this.serviceUserInfoTitleTextView = serviceUserInfoTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // parent is the root argument, so the inflated views join it and the same parent is bound
    // next.
    inflater.inflate(R.layout.view_service_user_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewServiceUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is image, subtitle, title, so with the image missing the message names
    // serviceUserInfoImageView whatever the state of the texts.
    missingId: {
      id = R.id.serviceUserInfoImageView;
      ImageView serviceUserInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceUserInfoImageView == null) {
        break missingId;
      }

      id = R.id.serviceUserInfoSubtitleTextView;
      TextView serviceUserInfoSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceUserInfoSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.serviceUserInfoTitleTextView;
      // Any view under this id that is not a TextView makes the generic lookup fail with
      // ClassCastException instead.
      TextView serviceUserInfoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceUserInfoTitleTextView == null) {
        break missingId;
      }

      // All three lookups succeeded, so the constructor receives no null.
      return new ViewServiceUserInfoBinding(rootView, serviceUserInfoImageView,
          serviceUserInfoSubtitleTextView, serviceUserInfoTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
