/*
 * Binds the skeleton_online_activity layout, whose root is a FrameLayout, to a ShimmerFrameLayout
 * and six plain View placeholders. The placeholders are typed only as View, so callers get general
 * View operations such as visibility and sizing, not widget-specific methods. inflate builds the
 * tree and hands it to bind, which finds the shimmer layout first. It then finds the placeholders
 * in the order amount, merchant, product image, state image, state text, type, and throws on the
 * first one absent.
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

public final class SkeletonOnlineActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final View skeletonAmount;

  @NonNull
  public final View skeletonMerchant;

  @NonNull
  public final View skeletonProductImage;

  @NonNull
  public final View skeletonStateImage;

  @NonNull
  public final View skeletonStateText;

  @NonNull
  public final View skeletonType;

  private SkeletonOnlineActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull View skeletonAmount,
      @NonNull View skeletonMerchant, @NonNull View skeletonProductImage,
      @NonNull View skeletonStateImage, @NonNull View skeletonStateText,
      @NonNull View skeletonType) {
    this.rootView = rootView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.skeletonAmount = skeletonAmount;
    this.skeletonMerchant = skeletonMerchant;
    this.skeletonProductImage = skeletonProductImage;
    this.skeletonStateImage = skeletonStateImage;
    this.skeletonStateText = skeletonStateText;
    this.skeletonType = skeletonType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonOnlineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonOnlineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_online_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonOnlineActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // All seven lookups share one exit: a null at any step leaves id pointing at that view and
    // jumps past the return to the throw. For example, if only skeleton_state_text is absent, the
    // first five lookups succeed and the message names skeleton_state_text.
    missingId: {
      id = R.id.shimmer_frame_layout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.skeleton_amount;
      View skeletonAmount = ViewBindings.findChildViewById(rootView, id);
      if (skeletonAmount == null) {
        break missingId;
      }

      id = R.id.skeleton_merchant;
      View skeletonMerchant = ViewBindings.findChildViewById(rootView, id);
      if (skeletonMerchant == null) {
        break missingId;
      }

      id = R.id.skeleton_product_image;
      View skeletonProductImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonProductImage == null) {
        break missingId;
      }

      id = R.id.skeleton_state_image;
      View skeletonStateImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonStateImage == null) {
        break missingId;
      }

      id = R.id.skeleton_state_text;
      View skeletonStateText = ViewBindings.findChildViewById(rootView, id);
      if (skeletonStateText == null) {
        break missingId;
      }

      id = R.id.skeleton_type;
      View skeletonType = ViewBindings.findChildViewById(rootView, id);
      if (skeletonType == null) {
        break missingId;
      }

      // Casting the root to FrameLayout requires the layout's top element to be a FrameLayout or a
      // subclass of it.
      return new SkeletonOnlineActivityBinding((FrameLayout) rootView, shimmerFrameLayout,
          skeletonAmount, skeletonMerchant, skeletonProductImage, skeletonStateImage,
          skeletonStateText, skeletonType);
    }
    // Reached only by a break above; when every view is found the method returns before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
