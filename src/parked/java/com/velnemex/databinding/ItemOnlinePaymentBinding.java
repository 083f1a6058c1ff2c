/*
 * Gives typed access to the views of the item_online_payment layout: a ConstraintLayout root,
 * three text views and two image views. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id, one after another, and builds the holder
 * only when every lookup succeeds. Otherwise it throws, naming the first id it could not resolve.
 * The public final fields are set once in the constructor and never reassigned, so callers read
 * them directly.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ItemOnlinePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView. bind takes it from the root cast rather than from a child
   * lookup, so it has no id of its own to check.
   */
  @NonNull
  public final ConstraintLayout itemOnlinePayment;

  @NonNull
  public final TextView itemOnlinePaymentAmountTextView;

  @NonNull
  public final TextView itemOnlinePaymentDateTextView;

  @NonNull
  public final ImageView itemOnlinePaymentImageView;

  @NonNull
  public final ImageView itemOnlinePaymentStateImageView;

  @NonNull
  public final TextView itemOnlinePaymentStateTextView;

  private ItemOnlinePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemOnlinePayment,
      @NonNull TextView itemOnlinePaymentAmountTextView,
      @NonNull TextView itemOnlinePaymentDateTextView, @NonNull ImageView itemOnlinePaymentImageView,
      @NonNull ImageView itemOnlinePaymentStateImageView,
      @NonNull TextView itemOnlinePaymentStateTextView) {
    this.rootView = rootView;
    this.itemOnlinePayment = itemOnlinePayment;
    this.itemOnlinePaymentAmountTextView = itemOnlinePaymentAmountTextView;
    this.itemOnlinePaymentDateTextView = itemOnlinePaymentDateTextView;
    this.itemOnlinePaymentImageView = itemOnlinePaymentImageView;
    this.itemOnlinePaymentStateImageView = itemOnlinePaymentStateImageView;
    this.itemOnlinePaymentStateTextView = itemOnlinePaymentStateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params from and the
    // root's layout_* attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root rather than parent,
    // while a non-null parent still supplies layout params. When attaching is wanted, the next
    // lines do it by hand after inflation.
    View root = inflater.inflate(R.layout.item_online_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlinePaymentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Runs before any lookup, so a layout whose root is not a ConstraintLayout fails at once
      // with ClassCastException.
      ConstraintLayout itemOnlinePayment = (ConstraintLayout) rootView;

      id = R.id.itemOnlinePaymentAmountTextView;
      TextView itemOnlinePaymentAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlinePaymentAmountTextView == null) {
        break missingId;
      }

      id = R.id.itemOnlinePaymentDateTextView;
      TextView itemOnlinePaymentDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlinePaymentDateTextView == null) {
        break missingId;
      }

      id = R.id.itemOnlinePaymentImageView;
      ImageView itemOnlinePaymentImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlinePaymentImageView == null) {
        break missingId;
      }

      id = R.id.itemOnlinePaymentStateImageView;
      ImageView itemOnlinePaymentStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlinePaymentStateImageView == null) {
        break missingId;
      }

      id = R.id.itemOnlinePaymentStateTextView;
      TextView itemOnlinePaymentStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlinePaymentStateTextView == null) {
        break missingId;
      }

      return new ItemOnlinePaymentBinding((ConstraintLayout) rootView, itemOnlinePayment,
          itemOnlinePaymentAmountTextView, itemOnlinePaymentDateTextView,
          itemOnlinePaymentImageView, itemOnlinePaymentStateImageView,
          itemOnlinePaymentStateTextView);
    }
    // id still holds the last id tried, which is the first one whose lookup returned null. For
    // example, if the amount view is found but the date view is not, id is
    // R.id.itemOnlinePaymentDateTextView, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
