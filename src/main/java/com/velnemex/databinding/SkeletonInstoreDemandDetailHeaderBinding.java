/*
 * Binds skeleton_instore_demand_detail_header, whose FrameLayout root must contain a
 * ShimmerFrameLayout; inflate leads to bind, which looks that one view up and throws if it is
 * absent.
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

public final class SkeletonInstoreDemandDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  private SkeletonInstoreDemandDetailHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout) {
    this.rootView = rootView;
    this.shimmerFrameLayout = shimmerFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonInstoreDemandDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonInstoreDemandDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and bound; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.skeleton_instore_demand_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonInstoreDemandDetailHeaderBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the failure is thrown in place and
    // names R.id.shimmerFrameLayout.
    int id = R.id.shimmerFrameLayout;
    ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
    if (shimmerFrameLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ClassCastException if the root given to bind is not a FrameLayout.
    return new SkeletonInstoreDemandDetailHeaderBinding((FrameLayout) rootView,
        shimmerFrameLayout);
  }
}
