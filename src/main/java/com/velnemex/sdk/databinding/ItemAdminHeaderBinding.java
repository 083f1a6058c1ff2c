/*
 * View binding for a layout whose root is a single TextView. inflate builds it from
 * item_admin_header and bind wraps it, so rootView and adminHeaderItemTitle are the same object.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

public final class ItemAdminHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView adminHeaderItemTitle;

  private ItemAdminHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView adminHeaderItemTitle) {
    this.rootView = rootView;
    this.adminHeaderItemTitle = adminHeaderItemTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added with addView, so bind gets the layout's own root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_admin_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminHeaderBinding bind(@NonNull View rootView) {
    // The only validation; no child views are looked up because the title is the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails at this cast with ClassCastException.
    TextView adminHeaderItemTitle = (TextView) rootView;

    return new ItemAdminHeaderBinding((TextView) rootView, adminHeaderItemTitle);
  }
}
