/*
 * Holds the single recycler child of a ConstraintLayout-rooted web store layout. inflate uses the
 * parent only to supply layout parameters, adds the root to it on request, and hands the root to
 * bind. bind looks up the one child and casts the root.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.views.WebStoreRecyclerView;

public final class ViewWebStoreRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebStoreRecyclerView webStoreRecyclerView;

  private ViewWebStoreRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebStoreRecyclerView webStoreRecyclerView) {
    this.rootView = rootView;
    this.webStoreRecyclerView = webStoreRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebStoreRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebStoreRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_web_store_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebStoreRecyclerviewBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block; the lookup and the error message share this
    // id directly.
    int id = R.id.webStoreRecyclerView;
    WebStoreRecyclerView webStoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (webStoreRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // A root that is not a ConstraintLayout throws ClassCastException here, after the child lookup
    // has already passed.
    return new ViewWebStoreRecyclerviewBinding((ConstraintLayout) rootView, webStoreRecyclerView);
  }
}
