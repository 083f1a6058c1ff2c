/*
 * Binds the custom_loader_layout, whose single required child is an AppCompatLottieAnimationView,
 * inflated directly into a caller-supplied container. inflate attaches the layout to the parent
 * and binds from that parent, so getRoot returns the container itself rather than a view of this
 * layout.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;

public final class CustomLoaderLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatLottieAnimationView customLoaderLayoutAnimationView;

  private CustomLoaderLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatLottieAnimationView customLoaderLayoutAnimationView) {
    this.rootView = rootView;
    this.customLoaderLayoutAnimationView = customLoaderLayoutAnimationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parent at run time, since the annotation alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_loader_layout, parent);
    // Binding from parent is what lets the lookup find the child that was just attached.
    return bind(parent);
  }

  @NonNull
  public static CustomLoaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customLoaderLayoutAnimationView;
      AppCompatLottieAnimationView customLoaderLayoutAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (customLoaderLayoutAnimationView == null) {
        break missingId;
      }

      // rootView is stored uncast, so any view type can be passed to bind.
      return new CustomLoaderLayoutBinding(rootView, customLoaderLayoutAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
