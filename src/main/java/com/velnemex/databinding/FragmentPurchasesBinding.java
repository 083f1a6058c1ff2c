/*
 * Binds the purchases screen's layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_purchases and hands its root to bind, which looks up four required children by
 * id in a fixed order and only then constructs the holder. If any child is absent, bind throws a
 * NullPointerException naming that id, so a caller gets either an instance with every field set or
 * none at all.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.actions.MainHeaderView;
import com.velnemex.ui.shared.view.EmptyView;

/**
 * Only bind creates instances, through the private constructor, so each public view field refers
 * to a child found under the same root.
 */
public final class FragmentPurchasesBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to ConstraintLayout and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView inStorePurchasesEmptyView;

  @NonNull
  public final RecyclerView inStorePurchasesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout inStorePurchasesSwipeRefreshLayout;

  @NonNull
  public final MainHeaderView purchaseHeaderView;

  private FragmentPurchasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView inStorePurchasesEmptyView,
      @NonNull RecyclerView inStorePurchasesRecyclerView,
      @NonNull SwipeRefreshLayout inStorePurchasesSwipeRefreshLayout,
      @NonNull MainHeaderView purchaseHeaderView) {
    this.rootView = rootView;
    this.inStorePurchasesEmptyView = inStorePurchasesEmptyView;
    this.inStorePurchasesRecyclerView = inStorePurchasesRecyclerView;
    this.inStorePurchasesSwipeRefreshLayout = inStorePurchasesSwipeRefreshLayout;
    this.purchaseHeaderView = purchaseHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params and the inflated
    // root is returned rather than the parent. When attachToParent is true, parent must not be
    // null or addView fails.
    View root = inflater.inflate(R.layout.fragment_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in declaration order, and the first null ends the block, so later views are
    // never searched. For example, if only the swipe refresh layout is missing, the first two
    // checks pass, id stays at R.id.inStorePurchasesSwipeRefreshLayout, and the header is not
    // looked up.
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
      SwipeRefreshLayout inStorePurchasesSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (inStorePurchasesSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.purchaseHeaderView;
      MainHeaderView purchaseHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHeaderView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root class throws
      // ClassCastException here even after every lookup succeeded.
      return new FragmentPurchasesBinding((ConstraintLayout) rootView, inStorePurchasesEmptyView,
          inStorePurchasesRecyclerView, inStorePurchasesSwipeRefreshLayout, purchaseHeaderView);
    }
    // This is reached only by a break, and getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
