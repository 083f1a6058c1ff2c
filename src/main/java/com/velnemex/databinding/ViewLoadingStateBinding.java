/*
 * Binds the view_loading_state layout, which contains a single Lottie-based animation view.
 * inflate requires a parent, inflates the layout into it and binds against that parent, so the
 * binding's root is the parent. bind finds animationView or throws an exception naming its ID.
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

public final class ViewLoadingStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatLottieAnimationView animationView;

  private ViewLoadingStateBinding(@NonNull View rootView,
      @NonNull AppCompatLottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, because the layout has no root of its own to return in that
    // case.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflates into parent and attaches the result, so animationView is found by searching
    // under parent.
    inflater.inflate(R.layout.view_loading_state, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Only one ID is checked, so when the block is left early, id is always R.id.animationView.
    missingId: {
      id = R.id.animationView;
      AppCompatLottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root is stored as a plain View without a cast, so any container type works as parent.
      return new ViewLoadingStateBinding(rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
