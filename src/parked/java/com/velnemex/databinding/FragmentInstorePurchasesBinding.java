/*
 * Binds the fragment_instore_purchases layout: an empty-state view, a RecyclerView and a
 * SwipeRefreshLayout inside a ConstraintLayout root. Both inflate overloads lead into bind, which
 * looks the three views up by id. It either builds the binding or throws a NullPointerException
 * naming the first id not found. The binding keeps references only and adds no behaviour to the
 * views.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.EmptyView;

public final class FragmentInstorePurchasesBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final EmptyView inStorePurchasesEmptyView;

  public final RecyclerView inStorePurchasesRecyclerView;

  public final SwipeRefreshLayout inStorePurchasesSwipeRefreshLayout;

  private FragmentInstorePurchasesBinding(ConstraintLayout rootView,
      EmptyView inStorePurchasesEmptyView, RecyclerView inStorePurchasesRecyclerView,
      SwipeRefreshLayout inStorePurchasesSwipeRefreshLayout) {
    this.rootView = rootView;
    this.inStorePurchasesEmptyView = inStorePurchasesEmptyView;
    this.inStorePurchasesRecyclerView = inStorePurchasesRecyclerView;
    this.inStorePurchasesSwipeRefreshLayout = inStorePurchasesSwipeRefreshLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentInstorePurchasesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInstorePurchasesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_instore_purchases, parent, false);
    // parent is touched only when attachToParent is true, so the null passed by the one-argument
    // overload does no harm here. Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInstorePurchasesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.inStorePurchasesEmptyView;
      EmptyView inStorePurchasesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (inStorePurchasesEmptyView == null) {
        break missingId;
      }

      id = R.id.inStorePurchasesRecyclerView;
      RecyclerView inStorePurchasesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (inStorePurchasesRecyclerView == null) {
        break missingId;
      }

      id = R.id.inStorePurchasesSwipeRefreshLayout;
      // Lookups run in the written order. With both the RecyclerView and this view absent, the
      // message therefore names inStorePurchasesRecyclerView.
      SwipeRefreshLayout inStorePurchasesSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (inStorePurchasesSwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentInstorePurchasesBinding((ConstraintLayout) rootView,
          inStorePurchasesEmptyView, inStorePurchasesRecyclerView, inStorePurchasesSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
