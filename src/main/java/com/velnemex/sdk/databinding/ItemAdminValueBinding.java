/*
 * Wraps the item_admin_value layout, exposing its two text views as fields filled once by bind.
 * The inflate overloads create the layout and hand its root to bind, which looks up adminValueItem
 * and then adminValueItemTitle and throws on the first one missing. The root is cast to
 * ConstraintLayout, so a root of any other type fails with a ClassCastException.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

/**
 * A view binding for ItemAdminValueBinding
 */
@SuppressWarnings("ALL")
public final class ItemAdminValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adminValueItem;

  @NonNull
  public final TextView adminValueItemTitle;

  private ItemAdminValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adminValueItem, @NonNull TextView adminValueItemTitle) {
    this.rootView = rootView;
    this.adminValueItem = adminValueItem;
    this.adminValueItemTitle = adminValueItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the root gets params generated from parent but is added only when
    // attachToParent asks; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_admin_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminValueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adminValueItem;
      TextView adminValueItem = rootView.findViewById(id);
      if (adminValueItem == null) {
        break missingId;
      }

      id = R.id.adminValueItemTitle;
      TextView adminValueItemTitle = rootView.findViewById(id);
      if (adminValueItemTitle == null) {
        break missingId;
      }

      return new ItemAdminValueBinding((ConstraintLayout) rootView, adminValueItem,
          adminValueItemTitle);
    }
    // If only the title is absent, id still holds R.id.adminValueItemTitle here, and the message
    // ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
