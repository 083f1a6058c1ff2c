/*
 * Binds the fragment_node_list layout: a headline section, an in-app state bar, a floating action
 * button and a RecyclerView under a ConstraintLayout root. bind resolves each child by id. For the
 * headline, it wraps the found view in its own WidgetHeadlineBinding, so that section's widgets
 * are reached through a nested binding. The outer binding is built only after all four lookups
 * succeed.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velnemex.R;
import com.velnemex.features.commons.views.InAppStateBarView;

public final class FragmentNodeListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View; its root is the view found under headline_textview.
   */
  public final WidgetHeadlineBinding headlineTextview;

  public final InAppStateBarView inAppStateBarView;

  public final FloatingActionButton nodeListMatchNewOffersButton;

  public final RecyclerView nodeListRecyclerView;

  private FragmentNodeListBinding(ConstraintLayout rootView,
      WidgetHeadlineBinding headlineTextview, InAppStateBarView inAppStateBarView,
      FloatingActionButton nodeListMatchNewOffersButton, RecyclerView nodeListRecyclerView) {
    this.rootView = rootView;
    this.headlineTextview = headlineTextview;
    this.inAppStateBarView = inAppStateBarView;
    this.nodeListMatchNewOffersButton = nodeListMatchNewOffersButton;
    this.nodeListRecyclerView = nodeListRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentNodeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNodeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_node_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNodeListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.headline_textview;
      // Fetched as a plain View and passed to WidgetHeadlineBinding.bind below. The null check
      // comes first so that bind is never handed null.
      View headlineTextview = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextview == null) {
        break missingId;
      }
      // The nested bind runs before the other three lookups, so it happens even when a later view
      // turns out to be missing and the outer bind throws.
      WidgetHeadlineBinding binding_headlineTextview = WidgetHeadlineBinding.bind(headlineTextview);

      id = R.id.in_app_state_bar_view;
      InAppStateBarView inAppStateBarView = ViewBindings.findChildViewById(rootView, id);
      if (inAppStateBarView == null) {
        break missingId;
      }

      id = R.id.node_list_match_new_offers_button;
      FloatingActionButton nodeListMatchNewOffersButton = ViewBindings.findChildViewById(rootView, id);
      if (nodeListMatchNewOffersButton == null) {
        break missingId;
      }

      id = R.id.node_list_recycler_view;
      RecyclerView nodeListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nodeListRecyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated layout root to be a ConstraintLayout.
      return new FragmentNodeListBinding((ConstraintLayout) rootView, binding_headlineTextview,
          inAppStateBarView, nodeListMatchNewOffersButton, nodeListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
