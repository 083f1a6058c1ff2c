/*
 * Wraps the offers list layout: a ConstraintLayout root with an inner container, a header image, a
 * nested scroll view, a RecyclerView and a swipe-to-refresh layout. Both inflate overloads create
 * the tree from R.layout.fragment_offers_list and pass its root to bind. bind looks up the five
 * children by id and either returns a binding holding all of them or throws. getRoot returns the
 * same root view that was bound.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.velnemex.R;

public final class FragmentOffersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ShapeableImageView imageHeaderView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView offersListContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentOffersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ShapeableImageView imageHeaderView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView offersListContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.imageHeaderView = imageHeaderView;
    this.nestedScrollView = nestedScrollView;
    this.offersListContainer = offersListContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The view is added by hand below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block serves as an early exit: any null lookup jumps past the return with id
    // still set to the view that failed. Views are checked in the order container, header image,
    // scroll view, list, refresh layout.
    missingId: {
      id = R.id.containerView;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.imageHeaderView;
      ShapeableImageView imageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (imageHeaderView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.offersListContainer;
      RecyclerView offersListContainer = ViewBindings.findChildViewById(rootView, id);
      if (offersListContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a view whose root has another type throws
      // ClassCastException.
      return new FragmentOffersListBinding((ConstraintLayout) rootView, containerView,
          imageHeaderView, nestedScrollView, offersListContainer, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, the message names the swipeRefreshLayout id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
