/*
 * Binds the view_web_store layout, whose views are inflated straight into a supplied parent
 * instead of under a root of their own. inflate requires a non-null parent, inflates into it and
 * then binds from the parent, so getRoot returns that parent. bind looks up the container and the
 * title TextView by id and throws a NullPointerException naming the first id not found.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

import java.util.Objects;

public final class ViewWebStoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout webStoreViewContainer;

  @NonNull
  public final TextView webStoreViewTitleTextView;

  private ViewWebStoreBinding(@NonNull View rootView,
      @NonNull LinearLayout webStoreViewContainer, @NonNull TextView webStoreViewTitleTextView) {
    this.rootView = rootView;
    this.webStoreViewContainer = webStoreViewContainer;
    this.webStoreViewTitleTextView = webStoreViewTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebStoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, and bind is then given the
    // parent itself, so the parent serves as the binding's root.
    inflater.inflate(R.layout.view_web_store, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWebStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order, so if both views are absent the message names webStoreViewContainer,
    // and if only the title is missing it names webStoreViewTitleTextView.
    missingId: {
      id = R.id.webStoreViewContainer;
      LinearLayout webStoreViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webStoreViewContainer == null) {
        break missingId;
      }

      id = R.id.webStoreViewTitleTextView;
      TextView webStoreViewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (webStoreViewTitleTextView == null) {
        break missingId;
      }

      return new ViewWebStoreBinding(rootView, webStoreViewContainer, webStoreViewTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
