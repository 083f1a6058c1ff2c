/*
 * Binds the total gain card layout, a ConstraintLayout that holds two animation views, a price
 * animation view and a text view. inflate builds R.layout.cell_total_gain_card and passes the root
 * to bind. bind resolves the four children in left, right, price, text order and throws with the
 * name of the first absent id. The finished binding gives callers direct handles to all four
 * children and to the root.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;
import com.velnemex.sparrow.R;
import com.velnemex.sparrow.views.totalGain.TotalGainPriceAnimationView;

public final class CellTotalGainCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The left and right views share a type, so bind tells them apart only by id. Swapping the ids
   * in the layout would swap these fields without any error.
   */
  @NonNull
  public final AppCompatLottieAnimationView totalGainAnimationLeft;

  @NonNull
  public final AppCompatLottieAnimationView totalGainAnimationRight;

  /**
   * Typed as TotalGainPriceAnimationView, so a view of another class under this id makes the typed
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TotalGainPriceAnimationView totalGainCardPriceAnimationView;

  @NonNull
  public final TextView totalGainCardTextView;

  private CellTotalGainCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatLottieAnimationView totalGainAnimationLeft,
      @NonNull AppCompatLottieAnimationView totalGainAnimationRight,
      @NonNull TotalGainPriceAnimationView totalGainCardPriceAnimationView,
      @NonNull TextView totalGainCardTextView) {
    this.rootView = rootView;
    this.totalGainAnimationLeft = totalGainAnimationLeft;
    this.totalGainAnimationRight = totalGainAnimationRight;
    this.totalGainCardPriceAnimationView = totalGainCardPriceAnimationView;
    this.totalGainCardTextView = totalGainCardTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTotalGainCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTotalGainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and adding is done below. So parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.cell_total_gain_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTotalGainCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Order matters only for the error. For example, with both the right animation and the text
    // missing, the checks stop at totalGainAnimationRight, and the text view is never searched.
    missingId: {
      id = R.id.totalGainAnimationLeft;
      AppCompatLottieAnimationView totalGainAnimationLeft = ViewBindings.findChildViewById(rootView, id);
      if (totalGainAnimationLeft == null) {
        break missingId;
      }

      id = R.id.totalGainAnimationRight;
      AppCompatLottieAnimationView totalGainAnimationRight = ViewBindings.findChildViewById(rootView, id);
      if (totalGainAnimationRight == null) {
        break missingId;
      }

      id = R.id.totalGainCardPriceAnimationView;
      TotalGainPriceAnimationView totalGainCardPriceAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (totalGainCardPriceAnimationView == null) {
        break missingId;
      }

      id = R.id.totalGainCardTextView;
      TextView totalGainCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalGainCardTextView == null) {
        break missingId;
      }

      return new CellTotalGainCardBinding((ConstraintLayout) rootView, totalGainAnimationLeft,
          totalGainAnimationRight, totalGainCardPriceAnimationView, totalGainCardTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
