/*
 * Wraps the fragment_online_purchases layout in typed references to its views. inflate builds the
 * view tree, then bind finds the three required child views by ID and stores them in final fields
 * next to the FrameLayout root. Callers use the widgets through the public fields and pass getRoot
 * to whatever hosts the screen. If any child is missing, binding ends with an exception, so a
 * half-filled object is never returned.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.EmptyView;

public final class FragmentOnlinePurchasesBinding implements ViewBinding {

  /**
   * Private and exposed only through getRoot. Its type is FrameLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView fragmentOnlinePurchasesNoNetworkView;

  @NonNull
  public final RecyclerView fragmentOnlinePurchasesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentOnlinePurchasesSwipeRefreshLayout;

  /**
   * Private, so instances come only from bind, and only after each of the three views has been
   * found non-null.
   */
  private FragmentOnlinePurchasesBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView fragmentOnlinePurchasesNoNetworkView,
      @NonNull RecyclerView fragmentOnlinePurchasesRecyclerView,
      @NonNull SwipeRefreshLayout fragmentOnlinePurchasesSwipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentOnlinePurchasesNoNetworkView = fragmentOnlinePurchasesNoNetworkView;
    this.fragmentOnlinePurchasesRecyclerView = fragmentOnlinePurchasesRecyclerView;
    this.fragmentOnlinePurchasesSwipeRefreshLayout = fragmentOnlinePurchasesSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlinePurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlinePurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attachToRoot
    // is always false. Attaching is done just below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_online_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlinePurchasesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // failed. For example, if the recycler view is absent, the no-network view already found is
    // dropped and the error reports the recycler view's ID.
    missingId: {
      id = R.id.fragment_online_purchases_no_network_view;
      EmptyView fragmentOnlinePurchasesNoNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnlinePurchasesNoNetworkView == null) {
        break missingId;
      }

      id = R.id.fragment_online_purchases_recycler_view;
      RecyclerView fragmentOnlinePurchasesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnlinePurchasesRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_online_purchases_swipe_refresh_layout;
      SwipeRefreshLayout fragmentOnlinePurchasesSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnlinePurchasesSwipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the layout root is not a FrameLayout.
      return new FragmentOnlinePurchasesBinding((FrameLayout) rootView,
          fragmentOnlinePurchasesNoNetworkView, fragmentOnlinePurchasesRecyclerView,
          fragmentOnlinePurchasesSwipeRefreshLayout);
    }
    // Turns the numeric ID left in id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
