/*
 * Binds the header's close, switch and torch image views to typed final fields, after inflating
 * the header layout into a parent or on an existing tree. All three are required: bind stops at
 * the first one not found and throws a NullPointerException naming its resource.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class ViewSdkHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView switchButton;

  @NonNull
  public final ImageView torchButton;

  private ViewSdkHeaderBinding(@NonNull View rootView, @NonNull ImageView closeButton,
      @NonNull ImageView switchButton, @NonNull ImageView torchButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.switchButton = switchButton;
    this.torchButton = torchButton;
  }

  /**
   * Returns the view given to bind, which after inflate is the caller's parent rather than a view
   * created by this class.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSdkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_sdk_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSdkHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Order matters only for the error: with both switch and torch missing, id is
    // R.id.switchButton when the block is left, so only that name is reported.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.switchButton;
      ImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.torchButton;
      ImageView torchButton = ViewBindings.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      return new ViewSdkHeaderBinding(rootView, closeButton, switchButton, torchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
