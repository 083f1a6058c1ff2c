/*
 * Inflates or wraps the wallet operations layout and exposes its five required children as final
 * fields, with the toolbar held as a nested binding. Both inflate overloads end in bind, which is
 * the only path that creates an instance. As a result, every instance holds views that were
 * checked for presence at bind time.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velnemex.R;
import com.velnemex.sparrow.views.emptyStateView.EmptyStateView;

public final class ActivityWalletOperationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the nested binding built from the toolbar view, so callers reach the toolbar's children
   * through it rather than through a raw View.
   */
  @NonNull
  public final ViewCustomToolbarLeftIconBinding toolbarLayout;

  @NonNull
  public final RecyclerView walletOperationsRecyclerView;

  private ActivityWalletOperationsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyStateView emptyStateView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ViewCustomToolbarLeftIconBinding toolbarLayout,
      @NonNull RecyclerView walletOperationsRecyclerView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.walletOperationsRecyclerView = walletOperationsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so no container layout params are generated and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root itself, and parent,
    // when given, only supplies layout params. If attachToParent is true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_wallet_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletOperationsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // Views are checked in this order, and the first miss stops the search.
    missingId: {
      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs before the recycler lookup, so any exception from the nested bind is thrown before a
      // missing recycler would be reported.
      ViewCustomToolbarLeftIconBinding binding_toolbarLayout = ViewCustomToolbarLeftIconBinding.bind(toolbarLayout);

      id = R.id.walletOperationsRecyclerView;
      RecyclerView walletOperationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walletOperationsRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new ActivityWalletOperationsBinding((LinearLayout) rootView, emptyStateView,
          shimmerLayout, swipeRefreshLayout, binding_toolbarLayout, walletOperationsRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing recycler yields a name ending in id/walletOperationsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
