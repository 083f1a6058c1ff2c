/*
 * Wraps a layout whose root is a single TextView, so the binding's root and its one named field
 * are the same view. Both inflate paths end in bind, which only rejects null and casts.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.R;

public final class ItemEmptyListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemEmptyListTextView;

  private ItemEmptyListBinding(@NonNull final TextView rootView,
      @NonNull final TextView itemEmptyListTextView) {
    this.rootView = rootView;
    this.itemEmptyListTextView = itemEmptyListTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand afterwards. parent must be non-null
    // when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here, because the root is cast directly. A root that is not a
    // TextView fails with ClassCastException rather than the missing-view exception.
    final TextView itemEmptyListTextView = (TextView) rootView;

    return new ItemEmptyListBinding((TextView) rootView, itemEmptyListTextView);
  }
}
