/*
 * Gives typed access to the skeleton_instore_dashboard layout: a FrameLayout root holding a
 * ShimmerFrameLayout and nine placeholder views, numbered 1 to 3 for image, subtitle and title.
 * The two inflate overloads end in bind, which checks all ten views in a fixed order and throws
 * for the first one absent. Only a fully found set yields an instance, and its public final fields
 * never change after that.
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

public final class SkeletonInstoreDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  /**
   * The placeholders are typed as plain View, so the binding only promises that a view with the id
   * exists, whatever widget the layout uses.
   */
  @NonNull
  public final View skeletonImage1;

  @NonNull
  public final View skeletonImage2;

  @NonNull
  public final View skeletonImage3;

  @NonNull
  public final View skeletonSubtitle1;

  @NonNull
  public final View skeletonSubtitle2;

  @NonNull
  public final View skeletonSubtitle3;

  @NonNull
  public final View skeletonTitle1;

  @NonNull
  public final View skeletonTitle2;

  @NonNull
  public final View skeletonTitle3;

  private SkeletonInstoreDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull View skeletonImage1,
      @NonNull View skeletonImage2, @NonNull View skeletonImage3, @NonNull View skeletonSubtitle1,
      @NonNull View skeletonSubtitle2, @NonNull View skeletonSubtitle3,
      @NonNull View skeletonTitle1, @NonNull View skeletonTitle2, @NonNull View skeletonTitle3) {
    this.rootView = rootView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.skeletonImage1 = skeletonImage1;
    this.skeletonImage2 = skeletonImage2;
    this.skeletonImage3 = skeletonImage3;
    this.skeletonSubtitle1 = skeletonSubtitle1;
    this.skeletonSubtitle2 = skeletonSubtitle2;
    this.skeletonSubtitle3 = skeletonSubtitle3;
    this.skeletonTitle1 = skeletonTitle1;
    this.skeletonTitle2 = skeletonTitle2;
    this.skeletonTitle3 = skeletonTitle3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonInstoreDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonInstoreDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root itself. With attachToParent
    // true the caller must pass a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.skeleton_instore_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonInstoreDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // Lookups run shimmer first, then images, subtitles and titles, each 1 to 3. If only
    // skeleton_subtitle_2 were missing, five lookups succeed, the sixth breaks with id set to
    // R.id.skeleton_subtitle_2, and the four after it never run.
    missingId: {
      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      // Resource ids use snake_case with a number suffix while the fields drop the underscores, so
      // skeleton_image_1 becomes skeletonImage1.
      id = R.id.skeleton_image_1;
      View skeletonImage1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage1 == null) {
        break missingId;
      }

      id = R.id.skeleton_image_2;
      View skeletonImage2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage2 == null) {
        break missingId;
      }

      id = R.id.skeleton_image_3;
      View skeletonImage3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage3 == null) {
        break missingId;
      }

      id = R.id.skeleton_subtitle_1;
      View skeletonSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonSubtitle1 == null) {
        break missingId;
      }

      id = R.id.skeleton_subtitle_2;
      View skeletonSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonSubtitle2 == null) {
        break missingId;
      }

      id = R.id.skeleton_subtitle_3;
      View skeletonSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonSubtitle3 == null) {
        break missingId;
      }

      id = R.id.skeleton_title_1;
      View skeletonTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle1 == null) {
        break missingId;
      }

      id = R.id.skeleton_title_2;
      View skeletonTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle2 == null) {
        break missingId;
      }

      id = R.id.skeleton_title_3;
      View skeletonTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle3 == null) {
        break missingId;
      }

      // ClassCastException here if the view handed to bind is not a FrameLayout.
      return new SkeletonInstoreDashboardBinding((FrameLayout) rootView, shimmerFrameLayout,
          skeletonImage1, skeletonImage2, skeletonImage3, skeletonSubtitle1, skeletonSubtitle2,
          skeletonSubtitle3, skeletonTitle1, skeletonTitle2, skeletonTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
