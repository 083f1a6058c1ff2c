/*
 * Binds the referral screen's layout to typed view references. inflate builds
 * R.layout.fragment_referral and passes its root to bind, which finds ten required children by id
 * in a fixed order: code and conditions text, an icon, dashboard, friend list, loader,
 * no-connection view, share button and two tracking views. bind constructs the holder only when
 * all are found; the first missing one makes it throw a NullPointerException naming that id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.organisms.ReferralFriendListView;
import com.velnemex.sparrow.views.ReferralDashboardView;
import com.velnemex.sparrow.views.ReferralTrackingBar;
import com.velnemex.ui.shared.view.CustomLoader;
import com.velnemex.ui.shared.view.NoConnectionView;

/**
 * The private constructor leaves bind as the only way to build an instance, so every field refers
 * to a view found under one root.
 */
public final class FragmentReferralBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once. Because bind rejects nulls before constructing,
   * none is null in a built instance.
   */
  @NonNull
  public final TextView referralCode;

  @NonNull
  public final TextView referralConditions;

  @NonNull
  public final AppCompatImageView referralConditionsIcon;

  @NonNull
  public final ReferralDashboardView referralDashboard;

  @NonNull
  public final ReferralFriendListView referralFriendsListView;

  @NonNull
  public final CustomLoader referralLoader;

  @NonNull
  public final NoConnectionView referralNoConnectionView;

  @NonNull
  public final PrimaryButton referralShareCodeButton;

  @NonNull
  public final ReferralTrackingBar referralTacking;

  @NonNull
  public final TextView referralTackingEmpty;

  /**
   * The constructor stores its arguments unchanged; bind passes them in the same order as its
   * lookups.
   */
  private FragmentReferralBinding(@NonNull LinearLayout rootView, @NonNull TextView referralCode,
      @NonNull TextView referralConditions, @NonNull AppCompatImageView referralConditionsIcon,
      @NonNull ReferralDashboardView referralDashboard,
      @NonNull ReferralFriendListView referralFriendsListView, @NonNull CustomLoader referralLoader,
      @NonNull NoConnectionView referralNoConnectionView,
      @NonNull PrimaryButton referralShareCodeButton, @NonNull ReferralTrackingBar referralTacking,
      @NonNull TextView referralTackingEmpty) {
    this.rootView = rootView;
    this.referralCode = referralCode;
    this.referralConditions = referralConditions;
    this.referralConditionsIcon = referralConditionsIcon;
    this.referralDashboard = referralDashboard;
    this.referralFriendsListView = referralFriendsListView;
    this.referralLoader = referralLoader;
    this.referralNoConnectionView = referralNoConnectionView;
    this.referralShareCodeButton = referralShareCodeButton;
    this.referralTacking = referralTacking;
    this.referralTackingEmpty = referralTackingEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params and the inflated
    // root, not the parent, is returned. The root is added afterwards when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookups stop at the first null. For example, if referralLoader, the sixth, is missing,
    // the five before it pass, id stays at R.id.referralLoader, and the last four views are never
    // searched.
    missingId: {
      id = R.id.referralCode;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.referralConditions;
      TextView referralConditions = ViewBindings.findChildViewById(rootView, id);
      if (referralConditions == null) {
        break missingId;
      }

      id = R.id.referralConditionsIcon;
      AppCompatImageView referralConditionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (referralConditionsIcon == null) {
        break missingId;
      }

      id = R.id.referralDashboard;
      ReferralDashboardView referralDashboard = ViewBindings.findChildViewById(rootView, id);
      if (referralDashboard == null) {
        break missingId;
      }

      id = R.id.referralFriendsListView;
      ReferralFriendListView referralFriendsListView = ViewBindings.findChildViewById(rootView, id);
      if (referralFriendsListView == null) {
        break missingId;
      }

      id = R.id.referralLoader;
      CustomLoader referralLoader = ViewBindings.findChildViewById(rootView, id);
      if (referralLoader == null) {
        break missingId;
      }

      id = R.id.referralNoConnectionView;
      NoConnectionView referralNoConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (referralNoConnectionView == null) {
        break missingId;
      }

      id = R.id.referralShareCodeButton;
      PrimaryButton referralShareCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (referralShareCodeButton == null) {
        break missingId;
      }

      id = R.id.referralTacking;
      ReferralTrackingBar referralTacking = ViewBindings.findChildViewById(rootView, id);
      if (referralTacking == null) {
        break missingId;
      }

      id = R.id.referralTackingEmpty;
      TextView referralTackingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (referralTackingEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another class throws
      // ClassCastException after all ten lookups succeeded.
      return new FragmentReferralBinding((LinearLayout) rootView, referralCode, referralConditions,
          referralConditionsIcon, referralDashboard, referralFriendsListView, referralLoader,
          referralNoConnectionView, referralShareCodeButton, referralTacking, referralTackingEmpty);
    }
    // This is reached only by a break, and getResourceName converts the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
