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

/**
 * A view binding implementation which holds an inflated instance of a layout resource, while
 * granting direct access to its Views.
 *
 * Rather than holding direct reference to said views via their identifier, this interface allows
 * developers to easily access Views while centralising all nullability-handling to one method.
 */
public final class ItemSocialNetworksBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, so getRoot hands back the caller's ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemSocialNetworksTextView;

  @NonNull
  public final LinearLayout socialNetworkContainer;

  private ItemSocialNetworksBinding(@NonNull View rootView,
      @NonNull TextView itemSocialNetworksTextView,
      @NonNull LinearLayout socialNetworkContainer) {
    this.rootView = rootView;
    this.itemSocialNetworksTextView = itemSocialNetworksTextView;
    this.socialNetworkContainer = socialNetworkContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required: the layout's views are inflated into it, and the binding then binds the
   * parent itself. Inflating twice into one parent adds the views twice.
   */
  @NonNull
  public static ItemSocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null root attaches the inflated views to parent.
    inflater.inflate(R.layout.item_social_networks, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSocialNetworksBinding bind(@NonNull View rootView) {
    int id;
    // Both views are required. id holds the one being looked up, so the exception names the first
    // that is missing.
    missingId: {
      id = R.id.itemSocialNetworksTextView;
      TextView itemSocialNetworksTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemSocialNetworksTextView == null) {
        break missingId;
      }

      id = R.id.socialNetworkContainer;
      LinearLayout socialNetworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworkContainer == null) {
        break missingId;
      }

      return new ItemSocialNetworksBinding(rootView, itemSocialNetworksTextView,
          socialNetworkContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
