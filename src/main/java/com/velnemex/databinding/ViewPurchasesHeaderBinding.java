/*
 * Binds the purchases header layout. The inflate methods build the view tree and hand its root to
 * bind. bind finds the thirteen required child views by id in a fixed order, then passes them with
 * the root to the private constructor. At the first absent id, bind stops and throws a
 * NullPointerException naming it, so a returned binding holds a non-null reference in every field.
 * dashboard is a separate ConstraintLayout found by id inside the tree, not the root.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.views.sectionTitleButtonHeader.SectionTitleButtonHeaderView;

public final class ViewPurchasesHeaderBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout only when it builds the binding, after all child
   * lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView balanceDetails;

  /**
   * A nested ConstraintLayout looked up by id like the other children; it is a different object
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout dashboard;

  @NonNull
  public final AppCompatTextView lifetimeSavingsAmount;

  @NonNull
  public final AppCompatImageView lifetimeSavingsIcon;

  @NonNull
  public final AppCompatTextView lifetimeSavingsTitle;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView reviewsCount;

  @NonNull
  public final AppCompatImageView reviewsIcon;

  @NonNull
  public final AppCompatTextView reviewsTitle;

  @NonNull
  public final SectionTitleButtonHeaderView sectionTitleButtonHeaderView;

  @NonNull
  public final AppCompatImageView shopshopAvatar;

  @NonNull
  public final AppCompatTextView thresholdInfo;

  @NonNull
  public final PrimaryButton withdrawButton;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private ViewPurchasesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView balanceDetails, @NonNull ConstraintLayout dashboard,
      @NonNull AppCompatTextView lifetimeSavingsAmount,
      @NonNull AppCompatImageView lifetimeSavingsIcon,
      @NonNull AppCompatTextView lifetimeSavingsTitle,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull AppCompatTextView reviewsCount,
      @NonNull AppCompatImageView reviewsIcon, @NonNull AppCompatTextView reviewsTitle,
      @NonNull SectionTitleButtonHeaderView sectionTitleButtonHeaderView,
      @NonNull AppCompatImageView shopshopAvatar, @NonNull AppCompatTextView thresholdInfo,
      @NonNull PrimaryButton withdrawButton) {
    this.rootView = rootView;
    this.balanceDetails = balanceDetails;
    this.dashboard = dashboard;
    this.lifetimeSavingsAmount = lifetimeSavingsAmount;
    this.lifetimeSavingsIcon = lifetimeSavingsIcon;
    this.lifetimeSavingsTitle = lifetimeSavingsTitle;
    this.progressIndicator = progressIndicator;
    this.reviewsCount = reviewsCount;
    this.reviewsIcon = reviewsIcon;
    this.reviewsTitle = reviewsTitle;
    this.sectionTitleButtonHeaderView = sectionTitleButtonHeaderView;
    this.shopshopAvatar = shopshopAvatar;
    this.thresholdInfo = thresholdInfo;
    this.withdrawButton = withdrawButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached nor given parent layout params; the caller
   * adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewPurchasesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchasesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which is the view bind
    // needs; parent, if present, only supplies layout params here.
    View root = inflater.inflate(R.layout.view_purchases_header, parent, false);
    // Attaching is done manually. A true attachToParent needs a non-null parent, or addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchasesHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Any null lookup breaks out with id still set to that lookup's id, bypassing
    // the return and reaching the exception below.
    missingId: {
      // Lookups run in declaration order. If balanceDetails is absent, bind breaks here with id
      // equal to R.id.balanceDetails and searches for no further views.
      id = R.id.balanceDetails;
      // findChildViewById searches the views under rootView, not rootView itself. A view with the
      // right id but an incompatible class throws ClassCastException at this assignment.
      AppCompatTextView balanceDetails = ViewBindings.findChildViewById(rootView, id);
      if (balanceDetails == null) {
        break missingId;
      }

      id = R.id.dashboard;
      ConstraintLayout dashboard = ViewBindings.findChildViewById(rootView, id);
      if (dashboard == null) {
        break missingId;
      }

      id = R.id.lifetimeSavingsAmount;
      AppCompatTextView lifetimeSavingsAmount = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeSavingsAmount == null) {
        break missingId;
      }

      id = R.id.lifetimeSavingsIcon;
      AppCompatImageView lifetimeSavingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeSavingsIcon == null) {
        break missingId;
      }

      id = R.id.lifetimeSavingsTitle;
      AppCompatTextView lifetimeSavingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeSavingsTitle == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.reviewsCount;
      AppCompatTextView reviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCount == null) {
        break missingId;
      }

      id = R.id.reviewsIcon;
      AppCompatImageView reviewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewsIcon == null) {
        break missingId;
      }

      id = R.id.reviewsTitle;
      AppCompatTextView reviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewsTitle == null) {
        break missingId;
      }

      id = R.id.sectionTitleButtonHeaderView;
      SectionTitleButtonHeaderView sectionTitleButtonHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleButtonHeaderView == null) {
        break missingId;
      }

      id = R.id.shopshopAvatar;
      AppCompatImageView shopshopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shopshopAvatar == null) {
        break missingId;
      }

      id = R.id.thresholdInfo;
      AppCompatTextView thresholdInfo = ViewBindings.findChildViewById(rootView, id);
      if (thresholdInfo == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      PrimaryButton withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after every child was found.
      return new ViewPurchasesHeaderBinding((ConstraintLayout) rootView, balanceDetails, dashboard,
          lifetimeSavingsAmount, lifetimeSavingsIcon, lifetimeSavingsTitle, progressIndicator,
          reviewsCount, reviewsIcon, reviewsTitle, sectionTitleButtonHeaderView, shopshopAvatar,
          thresholdInfo, withdrawButton);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing view is reported per call, the first in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
