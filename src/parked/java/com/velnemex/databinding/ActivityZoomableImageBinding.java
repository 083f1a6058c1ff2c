/*
 * Binds the activity_zoomable_image layout to typed fields: a page indicator, a close image and a
 * PhotoViewViewPager under a ConstraintLayout root. Both inflate paths create the tree and then
 * call bind. bind looks up each child by id, stops at the first one not found, and builds the
 * object only when all three exist.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.PhotoViewViewPager;
import com.velnemex.sparrow.atoms.CirclePageIndicator;

public final class ActivityZoomableImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CirclePageIndicator zoomableImageCirclePageIndicator;

  @NonNull
  public final ImageView zoomableImageCloseImageView;

  @NonNull
  public final ConstraintLayout zoomableImageConstraintLayout;

  @NonNull
  public final PhotoViewViewPager zoomableImageViewPager;

  private ActivityZoomableImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CirclePageIndicator zoomableImageCirclePageIndicator,
      @NonNull ImageView zoomableImageCloseImageView,
      @NonNull ConstraintLayout zoomableImageConstraintLayout,
      @NonNull PhotoViewViewPager zoomableImageViewPager) {
    this.rootView = rootView;
    this.zoomableImageCirclePageIndicator = zoomableImageCirclePageIndicator;
    this.zoomableImageCloseImageView = zoomableImageCloseImageView;
    this.zoomableImageConstraintLayout = zoomableImageConstraintLayout;
    this.zoomableImageViewPager = zoomableImageViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoomableImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root's layout params are not built from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoomableImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added on the next
    // lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_zoomable_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoomableImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every break out of this block follows an assignment to id, which is what lets the lines
    // after the block read it. A new lookup must set id before its null check in the same way.
    missingId: {
      id = R.id.zoomableImageCirclePageIndicator;
      CirclePageIndicator zoomableImageCirclePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (zoomableImageCirclePageIndicator == null) {
        break missingId;
      }

      id = R.id.zoomableImageCloseImageView;
      ImageView zoomableImageCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (zoomableImageCloseImageView == null) {
        break missingId;
      }

      // The constraint-layout field is the root itself, so it is cast rather than searched for and
      // can never be missing.
      ConstraintLayout zoomableImageConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.zoomableImageViewPager;
      PhotoViewViewPager zoomableImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (zoomableImageViewPager == null) {
        break missingId;
      }

      return new ActivityZoomableImageBinding((ConstraintLayout) rootView,
          zoomableImageCirclePageIndicator, zoomableImageCloseImageView,
          zoomableImageConstraintLayout, zoomableImageViewPager);
    }
    // This line is reached only through a break. For example, a missing pager while the indicator
    // and close view exist yields the package:type/entry name for R.id.zoomableImageViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
