/*
 * Binds the view_horizontal_node_section layout, whose root view is itself the RecyclerView, so
 * bind has no children to look up. inflate builds the layout and hands its root to bind, which
 * checks for null and casts.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnemex.R;

public final class ViewHorizontalNodeSectionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHorizontalNodes;

  private ViewHorizontalNodeSectionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHorizontalNodes) {
    this.rootView = rootView;
    this.rvHorizontalNodes = rvHorizontalNodes;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalNodeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalNodeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the inflater returns the RecyclerView itself and never
    // parent.
    View root = inflater.inflate(R.layout.view_horizontal_node_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalNodeSectionBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps a binding from holding
    // null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and rvHorizontalNodes are the same object, and both fields point at it; a root that
    // is not a RecyclerView fails this cast with ClassCastException.
    RecyclerView rvHorizontalNodes = (RecyclerView) rootView;

    return new ViewHorizontalNodeSectionBinding((RecyclerView) rootView, rvHorizontalNodes);
  }
}
