/*
 * Binds three DashboardCardView children from the item_dashboard layout, which is inflated
 * straight into a caller-supplied parent. Unlike a detached row, the binding's root is that
 * parent, so getRoot returns the container passed to inflate. bind searches it for firstCard,
 * secondCard and thirdCard in that order and fails with the missing id's resource name.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.ui.feature.purchases.main.view.DashboardCardView;

public final class ItemDashboardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DashboardCardView firstCard;

  @NonNull
  public final DashboardCardView secondCard;

  @NonNull
  public final DashboardCardView thirdCard;

  private ItemDashboardBinding(@NonNull View rootView, @NonNull DashboardCardView firstCard,
      @NonNull DashboardCardView secondCard, @NonNull DashboardCardView thirdCard) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate adds the layout's views to parent, which is why
    // parent is required and why bind is given parent rather than the inflate result.
    inflater.inflate(R.layout.item_dashboard, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemDashboardBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.firstCard;
      DashboardCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.secondCard;
      DashboardCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.thirdCard;
      DashboardCardView thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View that holds the three cards can serve as root.
      return new ItemDashboardBinding(rootView, firstCard, secondCard, thirdCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
