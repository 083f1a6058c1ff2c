/*
 * Binds the view_dasboard_referral layout, a divider, an image and four text views that are
 * inflated directly into a container supplied by the caller. inflate puts the views into the
 * parent and binds that parent, so getRoot returns the caller's container, not a separate root.
 * bind resolves the six views by id in a fixed order and stops at the first one that is missing,
 * throwing an exception with its resource name. A binding exists only when all six were found.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewDasboardReferralBinding implements ViewBinding {
  /**
   * Holds the container the views were inflated into, which is why it is a plain View.
   */
  @NonNull
  private final View rootView;

  /**
   * Bound as a plain View, so any widget type under this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView referralDashboardImageView;

  @NonNull
  public final TextView referralDashboardTextView;

  @NonNull
  public final TextView referralDashboardTextViewDetail;

  @NonNull
  public final TextView referralDashboardTextViewOffer;

  @NonNull
  public final TextView referralDashboardTextViewReward;

  /**
   * Private, so bind, which has checked each view, is the only source of instances.
   */
  private ViewDasboardReferralBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView referralDashboardImageView,
      @NonNull TextView referralDashboardTextView,
      @NonNull TextView referralDashboardTextViewDetail,
      @NonNull TextView referralDashboardTextViewOffer,
      @NonNull TextView referralDashboardTextViewReward) {
    this.rootView = rootView;
    this.divider = divider;
    this.referralDashboardImageView = referralDashboardImageView;
    this.referralDashboardTextView = referralDashboardTextView;
    this.referralDashboardTextViewDetail = referralDashboardTextViewDetail;
    this.referralDashboardTextViewOffer = referralDashboardTextViewOffer;
    this.referralDashboardTextViewReward = referralDashboardTextViewReward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDasboardReferralBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views have no root of their own and must go into a parent; a null parent fails here with
    // the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root, this inflate overload adds the inflated views to the parent.
    inflater.inflate(R.layout.view_dasboard_referral, parent);
    // Binding the parent means lookups cover everything in it, not only the views just added.
    return bind(parent);
  }

  @NonNull
  public static ViewDasboardReferralBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a miss can report which view is absent.
    int id;
    // Lookups run from divider to the reward text; the first null one breaks out with id still set
    // to it, and the rest are not checked.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.referralDashboardImageView;
      ImageView referralDashboardImageView = ViewBindings.findChildViewById(rootView, id);
      if (referralDashboardImageView == null) {
        break missingId;
      }

      id = R.id.referralDashboardTextView;
      TextView referralDashboardTextView = ViewBindings.findChildViewById(rootView, id);
      if (referralDashboardTextView == null) {
        break missingId;
      }

      id = R.id.referralDashboardTextViewDetail;
      TextView referralDashboardTextViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (referralDashboardTextViewDetail == null) {
        break missingId;
      }

      id = R.id.referralDashboardTextViewOffer;
      TextView referralDashboardTextViewOffer = ViewBindings.findChildViewById(rootView, id);
      if (referralDashboardTextViewOffer == null) {
        break missingId;
      }

      id = R.id.referralDashboardTextViewReward;
      TextView referralDashboardTextViewReward = ViewBindings.findChildViewById(rootView, id);
      if (referralDashboardTextViewReward == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ViewDasboardReferralBinding(rootView, divider, referralDashboardImageView,
          referralDashboardTextView, referralDashboardTextViewDetail,
          referralDashboardTextViewOffer, referralDashboardTextViewReward);
    }
    // Converts the id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
