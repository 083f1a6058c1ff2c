/*
 * Wraps the cell_wallet_operation_shimmer layout, a MaterialCardView whose placeholder children
 * reuse the amount, date and withdrawal-status IDs of the full wallet-operation cell but have no
 * description view. The inflate overloads route into bind, which resolves the three children by ID
 * and throws a NullPointerException naming the first one absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velnemex.R;

public final class CellWalletOperationShimmerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so whatever widget carries this ID in the layout fits, and no text
   * methods are available through it.
   */
  @NonNull
  public final View amountTextView;

  @NonNull
  public final View dateTextView;

  @NonNull
  public final View withdrawalStatusTextView;

  private CellWalletOperationShimmerBinding(@NonNull MaterialCardView rootView,
      @NonNull View amountTextView, @NonNull View dateTextView,
      @NonNull View withdrawalStatusTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.dateTextView = dateTextView;
    this.withdrawalStatusTextView = withdrawalStatusTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWalletOperationShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWalletOperationShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_wallet_operation_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWalletOperationShimmerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run amount, date, then status; on a break, id holds the first missing one.
    missingId: {
      id = R.id.amountTextView;
      View amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      View dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.withdrawalStatusTextView;
      View withdrawalStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalStatusTextView == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast with ClassCastException.
      return new CellWalletOperationShimmerBinding((MaterialCardView) rootView, amountTextView,
          dateTextView, withdrawalStatusTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
