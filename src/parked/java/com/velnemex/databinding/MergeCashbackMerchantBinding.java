/*
 * A view binding for a layout whose views are inflated straight into a parent that the caller
 * supplies. `inflate` adds the layout's views to that parent and then calls `bind` on the parent,
 * so every lookup searches beneath the parent rather than beneath a root of the layout. `bind`
 * resolves the thirteen children by id in a fixed order and stops at the first id it cannot find,
 * throwing a NullPointerException that names that resource. As a result, a constructed instance
 * only ever holds references that were all found. One child is wrapped in its own
 * `SkeletonOnlineRetailConditionsBinding` during the same pass.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;
import com.velnemex.sparrow.atoms.OnlineRetailConditionView;

import java.util.Objects;

public final class MergeCashbackMerchantBinding implements ViewBinding {
  /**
   * The view that `bind` searched. After `inflate` this is the parent group, because the layout's
   * views are attached directly to it and have no separate root here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OnlineRetailConditionView cashbackMerchantCashbackConditionView;

  @NonNull
  public final OnlineRetailConditionView cashbackMerchantConditionView;

  @NonNull
  public final ScrollView cashbackMerchantConditionsContainer;

  /**
   * A nested binding built from the child view with this id, so the skeleton layout's own views
   * are reached through this object.
   */
  @NonNull
  public final SkeletonOnlineRetailConditionsBinding cashbackMerchantConditionsDescriptionSkeleton;

  @NonNull
  public final Guideline cashbackMerchantGuideline;

  @NonNull
  public final ImageView cashbackMerchantLogoImageView;

  @NonNull
  public final ImageView cashbackMerchantVelnemexLogoImageView;

  @NonNull
  public final AppCompatLottieAnimationView cashbackMerchantStateActivatedAnimationView;

  @NonNull
  public final FrameLayout cashbackMerchantStateAnimationContainer;

  @NonNull
  public final AppCompatLottieAnimationView cashbackMerchantStateErrorAnimationView;

  @NonNull
  public final Guideline cashbackMerchantStateGuideline;

  @NonNull
  public final AppCompatLottieAnimationView cashbackMerchantStateLoadingAnimationView;

  @NonNull
  public final TextView cashbackMerchantStateTextView;

  /**
   * The constructor is private, so instances come only from `bind`, which has already checked
   * every reference for null. The constructor itself only stores the references.
   */
  private MergeCashbackMerchantBinding(@NonNull View rootView,
      @NonNull OnlineRetailConditionView cashbackMerchantCashbackConditionView,
      @NonNull OnlineRetailConditionView cashbackMerchantConditionView,
      @NonNull ScrollView cashbackMerchantConditionsContainer,
      @NonNull SkeletonOnlineRetailConditionsBinding cashbackMerchantConditionsDescriptionSkeleton,
      @NonNull Guideline cashbackMerchantGuideline, @NonNull ImageView cashbackMerchantLogoImageView,
      @NonNull ImageView cashbackMerchantVelnemexLogoImageView,
      @NonNull AppCompatLottieAnimationView cashbackMerchantStateActivatedAnimationView,
      @NonNull FrameLayout cashbackMerchantStateAnimationContainer,
      @NonNull AppCompatLottieAnimationView cashbackMerchantStateErrorAnimationView,
      @NonNull Guideline cashbackMerchantStateGuideline,
      @NonNull AppCompatLottieAnimationView cashbackMerchantStateLoadingAnimationView,
      @NonNull TextView cashbackMerchantStateTextView) {
    this.rootView = rootView;
    this.cashbackMerchantCashbackConditionView = cashbackMerchantCashbackConditionView;
    this.cashbackMerchantConditionView = cashbackMerchantConditionView;
    this.cashbackMerchantConditionsContainer = cashbackMerchantConditionsContainer;
    this.cashbackMerchantConditionsDescriptionSkeleton = cashbackMerchantConditionsDescriptionSkeleton;
    this.cashbackMerchantGuideline = cashbackMerchantGuideline;
    this.cashbackMerchantLogoImageView = cashbackMerchantLogoImageView;
    this.cashbackMerchantVelnemexLogoImageView = cashbackMerchantVelnemexLogoImageView;
    this.cashbackMerchantStateActivatedAnimationView = cashbackMerchantStateActivatedAnimationView;
    this.cashbackMerchantStateAnimationContainer = cashbackMerchantStateAnimationContainer;
    this.cashbackMerchantStateErrorAnimationView = cashbackMerchantStateErrorAnimationView;
    this.cashbackMerchantStateGuideline = cashbackMerchantStateGuideline;
    this.cashbackMerchantStateLoadingAnimationView = cashbackMerchantStateLoadingAnimationView;
    this.cashbackMerchantStateTextView = cashbackMerchantStateTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null. The views are added into it and then looked up beneath it, so a
   * null parent is rejected here with the message "parent" before the inflater is called.
   */
  @NonNull
  public static MergeCashbackMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to the parent. That is why the next
    // line binds against the parent and not against the value this call returns.
    inflater.inflate(R.layout.merge_cashback_merchant, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeCashbackMerchantBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break out of the block below, it still holds
    // the id that failed, which is what the error message needs.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw at its end, and only
    // passing every check reaches the return. For example, if both condition views are found but
    // the scroll container is absent, `id` holds the container's id when the throw runs.
    missingId: {
      id = R.id.cashbackMerchantCashbackConditionView;
      OnlineRetailConditionView cashbackMerchantCashbackConditionView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantCashbackConditionView == null) {
        break missingId;
      }

      id = R.id.cashbackMerchantConditionView;
      OnlineRetailConditionView cashbackMerchantConditionView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantConditionView == null) {
        break missingId;
      }

      id = R.id.cashbackMerchantConditionsContainer;
      ScrollView cashbackMerchantConditionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantConditionsContainer == null) {
        break missingId;
      }

      id = R.id.cashbackMerchantConditionsDescriptionSkeleton;
      View cashbackMerchantConditionsDescriptionSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantConditionsDescriptionSkeletonView == null) {
        break missingId;
      }
      // The nested layout's children are resolved here, after its container view was found and
      // before the remaining lookups of this layout.
      SkeletonOnlineRetailConditionsBinding cashbackMerchantConditionsDescriptionSkeleton = SkeletonOnlineRetailConditionsBinding.bind(cashbackMerchantConditionsDescriptionSkeletonView);

      id = R.id.cashbackMerchantGuideline;
      Guideline cashbackMerchantGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantGuideline == null) {
        break missingId;
      }

      id = R.id.cashbackMerchantLogoImageView;
      ImageView cashbackMerchantLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantLogoImageView == null) {
        break missingId;
      }

      id = R.id.cashbackMerchantVelnemexLogoImageView;
      ImageView cashbackMerchantVelnemexLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantVelnemexLogoImageView == null) {
        break missingId;
      }

      id = R.id.cashbackMerchantStateActivatedAnimationView;
      AppCompatLottieAnimationView cashbackMerchantStateActivatedAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantStateActivatedAnimationView == null) {
        break missingId;
      }

      id = R.id.cashbackMerchantStateAnimationContainer;
      FrameLayout cashbackMerchantStateAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantStateAnimationContainer == null) {
        break missingId;
      }

      id = R.id.cashbackMerchantStateErrorAnimationView;
      AppCompatLottieAnimationView cashbackMerchantStateErrorAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantStateErrorAnimationView == null) {
        break missingId;
      }

      id = R.id.cashbackMerchantStateGuideline;
      Guideline cashbackMerchantStateGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantStateGuideline == null) {
        break missingId;
      }

      id = R.id.cashbackMerchantStateLoadingAnimationView;
      AppCompatLottieAnimationView cashbackMerchantStateLoadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantStateLoadingAnimationView == null) {
        break missingId;
      }

      id = R.id.cashbackMerchantStateTextView;
      TextView cashbackMerchantStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackMerchantStateTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every reference passed to the
      // constructor is non-null.
      return new MergeCashbackMerchantBinding(rootView, cashbackMerchantCashbackConditionView,
          cashbackMerchantConditionView, cashbackMerchantConditionsContainer,
          cashbackMerchantConditionsDescriptionSkeleton, cashbackMerchantGuideline,
          cashbackMerchantLogoImageView, cashbackMerchantVelnemexLogoImageView,
          cashbackMerchantStateActivatedAnimationView, cashbackMerchantStateAnimationContainer,
          cashbackMerchantStateErrorAnimationView, cashbackMerchantStateGuideline,
          cashbackMerchantStateLoadingAnimationView, cashbackMerchantStateTextView);
    }
    // Reached only through a break. `getResourceName` turns the numeric id left in `id` into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some fields
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
