/*
 * View binding for a layout whose root is a single TextView. inflate builds the view from
 * item_admin_button and bind wraps it, so rootView and adminButtonItemTitle are the same object.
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

public final class ItemAdminButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView adminButtonItemTitle;

  private ItemAdminButtonBinding(@NonNull TextView rootView,
      @NonNull TextView adminButtonItemTitle) {
    this.rootView = rootView;
    this.adminButtonItemTitle = adminButtonItemTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the returned root is the layout's
    // TextView, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_admin_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminButtonBinding bind(@NonNull View rootView) {
    // The only check bind makes, since the title is the root and no child lookup is needed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView adminButtonItemTitle = (TextView) rootView;

    return new ItemAdminButtonBinding((TextView) rootView, adminButtonItemTitle);
  }
}
