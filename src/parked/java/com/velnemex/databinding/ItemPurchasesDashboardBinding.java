/*
 * Gives typed access to the item_purchases_dashboard layout: a ConstraintLayout root exposed under
 * a second name, a Barrier, a SparrowButton, a description text view and three
 * ProfileHeaderIndicatorView children. The inflate overloads create the tree and delegate to bind.
 * bind casts the root first and then checks six child ids in order. It returns a holder only when
 * every child is found, and otherwise throws with the first missing id's resource name. Fields are
 * final and set only in the private constructor, so bind and the inflate overloads are the only
 * ways to get an instance.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.home.views.ProfileHeaderIndicatorView;
import com.velnemex.sparrow.atoms.SparrowButton;

public final class ItemPurchasesDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemPurchasesDashboard;

  /**
   * Barrier is a ConstraintLayout helper and also a View, so it is found and required like any
   * other child. A layout without it fails to bind even though it shows nothing itself.
   */
  @NonNull
  public final Barrier itemPurchasesDashboardBarrier;

  @NonNull
  public final SparrowButton itemPurchasesDashboardButton;

  @NonNull
  public final TextView itemPurchasesDashboardDescription;

  /**
   * The three indicators share a type and differ only by id. bind checks them in the order 1, 2,
   * 3, so the first absent one is the one reported.
   */
  @NonNull
  public final ProfileHeaderIndicatorView itemPurchasesDashboardIndicatorView1;

  @NonNull
  public final ProfileHeaderIndicatorView itemPurchasesDashboardIndicatorView2;

  @NonNull
  public final ProfileHeaderIndicatorView itemPurchasesDashboardIndicatorView3;

  private ItemPurchasesDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemPurchasesDashboard,
      @NonNull Barrier itemPurchasesDashboardBarrier,
      @NonNull SparrowButton itemPurchasesDashboardButton,
      @NonNull TextView itemPurchasesDashboardDescription,
      @NonNull ProfileHeaderIndicatorView itemPurchasesDashboardIndicatorView1,
      @NonNull ProfileHeaderIndicatorView itemPurchasesDashboardIndicatorView2,
      @NonNull ProfileHeaderIndicatorView itemPurchasesDashboardIndicatorView3) {
    this.rootView = rootView;
    this.itemPurchasesDashboard = itemPurchasesDashboard;
    this.itemPurchasesDashboardBarrier = itemPurchasesDashboardBarrier;
    this.itemPurchasesDashboardButton = itemPurchasesDashboardButton;
    this.itemPurchasesDashboardDescription = itemPurchasesDashboardDescription;
    this.itemPurchasesDashboardIndicatorView1 = itemPurchasesDashboardIndicatorView1;
    this.itemPurchasesDashboardIndicatorView2 = itemPurchasesDashboardIndicatorView2;
    this.itemPurchasesDashboardIndicatorView3 = itemPurchasesDashboardIndicatorView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasesDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasesDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only supplies layout params, so the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_purchases_dashboard, parent, false);
    if (attachToParent) {
      // The precondition is a non-null parent whenever attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasesDashboardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Casting first makes a non-ConstraintLayout root fail with ClassCastException before any of
      // the six lookups run.
      ConstraintLayout itemPurchasesDashboard = (ConstraintLayout) rootView;

      id = R.id.itemPurchasesDashboardBarrier;
      Barrier itemPurchasesDashboardBarrier = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchasesDashboardBarrier == null) {
        break missingId;
      }

      id = R.id.itemPurchasesDashboardButton;
      SparrowButton itemPurchasesDashboardButton = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchasesDashboardButton == null) {
        break missingId;
      }

      id = R.id.itemPurchasesDashboardDescription;
      TextView itemPurchasesDashboardDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchasesDashboardDescription == null) {
        break missingId;
      }

      id = R.id.itemPurchasesDashboardIndicatorView1;
      ProfileHeaderIndicatorView itemPurchasesDashboardIndicatorView1 = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchasesDashboardIndicatorView1 == null) {
        break missingId;
      }

      id = R.id.itemPurchasesDashboardIndicatorView2;
      ProfileHeaderIndicatorView itemPurchasesDashboardIndicatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchasesDashboardIndicatorView2 == null) {
        break missingId;
      }

      id = R.id.itemPurchasesDashboardIndicatorView3;
      ProfileHeaderIndicatorView itemPurchasesDashboardIndicatorView3 = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchasesDashboardIndicatorView3 == null) {
        break missingId;
      }

      // The first two arguments are the same object: the root cast again and the
      // itemPurchasesDashboard local, so getRoot and the named field return one view.
      return new ItemPurchasesDashboardBinding((ConstraintLayout) rootView, itemPurchasesDashboard,
          itemPurchasesDashboardBarrier, itemPurchasesDashboardButton,
          itemPurchasesDashboardDescription, itemPurchasesDashboardIndicatorView1,
          itemPurchasesDashboardIndicatorView2, itemPurchasesDashboardIndicatorView3);
    }
    // With only the barrier missing, for example, id is still R.id.itemPurchasesDashboardBarrier
    // and the message names it. No later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
