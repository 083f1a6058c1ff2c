/*
 * Binds the skeleton_online_pot layout: a FrameLayout root, a ShimmerFrameLayout and nine plain
 * View placeholders arranged as three numbered image, subtitle and title sets. Both inflate
 * overloads inflate the layout and delegate to bind. bind resolves the shimmer layout, then images
 * 1 to 3, subtitles 1 to 3 and titles 1 to 3, and constructs the holder only after all ten lookups
 * succeed. The first lookup that returns null ends binding with a NullPointerException naming that
 * id.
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

public final class SkeletonOnlinePotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shares the id name shimmer_frame_layout with the activity skeleton holder in this package, so
   * both layouts resolve through the same R.id constant.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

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

  /**
   * Private: instances come only from bind, which has confirmed that every argument was found, so
   * all ten view fields are non-null.
   */
  private SkeletonOnlinePotBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull View skeletonImage1,
      @NonNull View skeletonImage2, @NonNull View skeletonImage3,
      @NonNull View skeletonSubtitle1, @NonNull View skeletonSubtitle2,
      @NonNull View skeletonSubtitle3, @NonNull View skeletonTitle1, @NonNull View skeletonTitle2,
      @NonNull View skeletonTitle3) {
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
  public static SkeletonOnlinePotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonOnlinePotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent=false here keeps inflate from returning the parent instead of the inflated
    // root. The root is added explicitly afterwards when requested, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.skeleton_online_pot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonOnlinePotBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // The lookup order decides which id is reported when several are missing. With
    // skeleton_image_2 and skeleton_title_1 both absent, the break after the image_2 lookup fires
    // first, and only skeleton_image_2 appears in the message.
    missingId: {
      id = R.id.shimmer_frame_layout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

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

      // The argument order must match the constructor's parameters, which go by group (images,
      // subtitles, titles) rather than by number. Swapping two View arguments would still compile,
      // because all of them share the type View.
      return new SkeletonOnlinePotBinding((FrameLayout) rootView, shimmerFrameLayout, skeletonImage1,
          skeletonImage2, skeletonImage3, skeletonSubtitle1, skeletonSubtitle2, skeletonSubtitle3,
          skeletonTitle1, skeletonTitle2, skeletonTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
