/*
 * Binds the new purchases layout and exposes its six child views as typed final fields: a
 * swipe-refresh container, a nested scroll view, a recycler view, an empty view and two header
 * views. Both inflate overloads end in bind, which resolves each id and throws a
 * NullPointerException naming the first one that is missing, so a returned binding has every field
 * non-null.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.actions.MainHeaderView;
import com.velnemex.ui.feature.purchases.main.view.PurchasesHeaderView;
import com.velnemex.ui.shared.view.EmptyView;

public final class FragmentNewPurchasesBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; bind casts the supplied root to ConstraintLayout to set
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainHeaderView headerView;

  @NonNull
  public final EmptyView inStorePurchasesEmptyView;

  @NonNull
  public final RecyclerView inStorePurchasesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout inStorePurchasesSwipeRefreshLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final PurchasesHeaderView purchasesHeader;

  private FragmentNewPurchasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainHeaderView headerView, @NonNull EmptyView inStorePurchasesEmptyView,
      @NonNull RecyclerView inStorePurchasesRecyclerView,
      @NonNull SwipeRefreshLayout inStorePurchasesSwipeRefreshLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull PurchasesHeaderView purchasesHeader) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.inStorePurchasesEmptyView = inStorePurchasesEmptyView;
    this.inStorePurchasesRecyclerView = inStorePurchasesRecyclerView;
    this.inStorePurchasesSwipeRefreshLayout = inStorePurchasesSwipeRefreshLayout;
    this.nestedScrollView = nestedScrollView;
    this.purchasesHeader = purchasesHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the layout_ attributes on the root element are not applied.
   */
  @NonNull
  public static FragmentNewPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only shapes the root's LayoutParams; the addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPurchasesBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it below.
    int id;
    missingId: {
      // Lookups go in this order and id is reassigned before each one, so if headerView and
      // purchasesHeader are both missing, the message names headerView.
      id = R.id.headerView;
      MainHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.inStorePurchasesEmptyView;
      // Finding this id on a view of another class throws ClassCastException at this assignment
      // instead of reaching the missing-view report.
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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.purchasesHeader;
      PurchasesHeaderView purchasesHeader = ViewBindings.findChildViewById(rootView, id);
      if (purchasesHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after all six
      // lookups have succeeded.
      return new FragmentNewPurchasesBinding((ConstraintLayout) rootView, headerView,
          inStorePurchasesEmptyView, inStorePurchasesRecyclerView,
          inStorePurchasesSwipeRefreshLayout, nestedScrollView, purchasesHeader);
    }
    // Produces "package:id/name", for example "com.velnemex:id/headerView".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a binding that exists always has all six fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
