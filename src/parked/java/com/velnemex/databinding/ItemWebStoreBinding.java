/*
 * Binds a web store list item whose root is a LinearLayout holding a name text view. Both inflate
 * overloads end in bind, which casts the root to LinearLayout and throws if the name view is
 * missing.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ItemWebStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView webStoreItemNameTextView;

  private ItemWebStoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView webStoreItemNameTextView) {
    this.rootView = rootView;
    this.webStoreItemNameTextView = webStoreItemNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, for callers that add getRoot to a hierarchy
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // attaching is done separately below. A true attachToParent therefore needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_web_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebStoreBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.webStoreItemNameTextView;
      TextView webStoreItemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (webStoreItemNameTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ItemWebStoreBinding((LinearLayout) rootView, webStoreItemNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
