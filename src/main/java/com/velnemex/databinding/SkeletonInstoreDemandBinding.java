/*
 * Binds the skeleton_instore_demand layout: a FrameLayout root with a ShimmerFrameLayout and six
 * placeholder views for action, amount, date, product image, product name and state text. inflate
 * leads to bind, which resolves the seven views by id and throws a NullPointerException naming the
 * first one not found. A returned binding therefore always holds all seven.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velnemex.R;

public final class SkeletonInstoreDemandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final View skeletonAction;

  @NonNull
  public final View skeletonAmount;

  @NonNull
  public final View skeletonDate;

  @NonNull
  public final View skeletonProductImage;

  @NonNull
  public final View skeletonProductName;

  @NonNull
  public final View skeletonStateText;

  private SkeletonInstoreDemandBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull View skeletonAction,
      @NonNull View skeletonAmount, @NonNull View skeletonDate, @NonNull View skeletonProductImage,
      @NonNull View skeletonProductName, @NonNull View skeletonStateText) {
    this.rootView = rootView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.skeletonAction = skeletonAction;
    this.skeletonAmount = skeletonAmount;
    this.skeletonDate = skeletonDate;
    this.skeletonProductImage = skeletonProductImage;
    this.skeletonProductName = skeletonProductName;
    this.skeletonStateText = skeletonStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonInstoreDemandBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonInstoreDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; attaching it separately keeps
    // that view, not the parent, as the binding's root. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.skeleton_instore_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonInstoreDemandBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // With skeleton_date missing, shimmerFrameLayout, skeleton_action and skeleton_amount are
    // found, the fourth lookup breaks with id holding R.id.skeleton_date, and the product and
    // state lookups are skipped.
    missingId: {
      id = R.id.shimmerFrameLayout;
      // The shimmer id is checked before any placeholder, so its absence is the error reported
      // even when placeholders are missing too.
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.skeleton_action;
      View skeletonAction = ViewBindings.findChildViewById(rootView, id);
      if (skeletonAction == null) {
        break missingId;
      }

      id = R.id.skeleton_amount;
      View skeletonAmount = ViewBindings.findChildViewById(rootView, id);
      if (skeletonAmount == null) {
        break missingId;
      }

      id = R.id.skeleton_date;
      View skeletonDate = ViewBindings.findChildViewById(rootView, id);
      if (skeletonDate == null) {
        break missingId;
      }

      id = R.id.skeleton_product_image;
      View skeletonProductImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonProductImage == null) {
        break missingId;
      }

      id = R.id.skeleton_product_name;
      View skeletonProductName = ViewBindings.findChildViewById(rootView, id);
      if (skeletonProductName == null) {
        break missingId;
      }

      id = R.id.skeleton_state_text;
      View skeletonStateText = ViewBindings.findChildViewById(rootView, id);
      if (skeletonStateText == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type, after all seven
      // lookups have passed.
      return new SkeletonInstoreDemandBinding((FrameLayout) rootView, shimmerFrameLayout,
          skeletonAction, skeletonAmount, skeletonDate, skeletonProductImage, skeletonProductName,
          skeletonStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
