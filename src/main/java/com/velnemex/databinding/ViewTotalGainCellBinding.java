/*
 * Holds typed references to the total gain cell's left and right animation views, its price
 * animation view and its text view. inflate adds the layout's views straight into the given parent
 * and then binds against that parent, so the parent becomes the binding root; bind looks up the
 * four children by id and throws on the first one missing.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;
import com.velnemex.sparrow.views.totalGain.TotalGainPriceAnimationView;

public final class ViewTotalGainCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatLottieAnimationView totalGainAnimationLeft;

  @NonNull
  public final AppCompatLottieAnimationView totalGainAnimationRight;

  @NonNull
  public final TotalGainPriceAnimationView totalGainBannerPriceAnimationView;

  @NonNull
  public final TextView totalGainBannerTextView;

  private ViewTotalGainCellBinding(@NonNull View rootView,
      @NonNull AppCompatLottieAnimationView totalGainAnimationLeft,
      @NonNull AppCompatLottieAnimationView totalGainAnimationRight,
      @NonNull TotalGainPriceAnimationView totalGainBannerPriceAnimationView,
      @NonNull TextView totalGainBannerTextView) {
    this.rootView = rootView;
    this.totalGainAnimationLeft = totalGainAnimationLeft;
    this.totalGainAnimationRight = totalGainAnimationRight;
    this.totalGainBannerPriceAnimationView = totalGainBannerPriceAnimationView;
    this.totalGainBannerTextView = totalGainBannerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTotalGainCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit test makes a null
    // parent fail at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, which is why bind is given
    // parent instead of a separate layout root.
    inflater.inflate(R.layout.view_total_gain_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTotalGainCellBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on a break, the resource name in the exception is
    // the first missing view in this order; if both animation views are absent, the left one is
    // reported.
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

      id = R.id.totalGainBannerPriceAnimationView;
      TotalGainPriceAnimationView totalGainBannerPriceAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (totalGainBannerPriceAnimationView == null) {
        break missingId;
      }

      id = R.id.totalGainBannerTextView;
      TextView totalGainBannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalGainBannerTextView == null) {
        break missingId;
      }

      // Passes rootView uncast, so any View type works as the root here.
      return new ViewTotalGainCellBinding(rootView, totalGainAnimationLeft,
          totalGainAnimationRight, totalGainBannerPriceAnimationView, totalGainBannerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
