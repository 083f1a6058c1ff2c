/*
 * Declares the data-binding class for the profile layout: thirteen view references plus a bindable
 * ProfileViewModel variable. The setter for that variable is left abstract for a concrete
 * subclass. Every static inflate and bind method routes to ViewDataBinding with this layout's ID,
 * using DataBindingUtil's default component unless one is passed in. The subclass stores the view
 * model, observes its values and pushes them into these views.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.velnemex.R;
import com.velnemex.sparrow.actions.MainHeaderView;
import com.velnemex.ui.feature.profile.home.presenter.ProfileViewModel;
import com.velnemex.ui.feature.profile.home.view.ProfileSocialNetworkView;
import com.velnemex.ui.feature.profile.home.view.ProfileUserInformationView;

/**
 * Abstract because setViewmodel has to mark dirty state and schedule a rebind, and that
 * bookkeeping lives in the subclass.
 */
public abstract class FragmentProfileNisxpBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView avatarLottieBackground;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView debugVersion;

  @NonNull
  public final TextView prodVersion;

  @NonNull
  public final MainHeaderView profileHeader;

  @NonNull
  public final LinearLayout profileMenuContainer;

  @NonNull
  public final ScrollView profileScrollContainer;

  @NonNull
  public final ShimmerFrameLayout profileShimmer;

  @NonNull
  public final ProfileSocialNetworkView profileSocialNetwork;

  @NonNull
  public final View shimmerBackground;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final LottieAnimationView userGamificationBadge;

  @NonNull
  public final ProfileUserInformationView userInformation;

  /**
   * Written only through setViewmodel; it is protected so the subclass can read it while binding.
   */
  @Bindable
  protected ProfileViewModel mViewmodel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; each index in it is one
   * observable that the subclass registers.
   */
  protected FragmentProfileNisxpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView avatarLottieBackground, View bottomView, TextView debugVersion,
      TextView prodVersion, MainHeaderView profileHeader, LinearLayout profileMenuContainer,
      ScrollView profileScrollContainer, ShimmerFrameLayout profileShimmer,
      ProfileSocialNetworkView profileSocialNetwork, View shimmerBackground, ImageView userAvatar,
      LottieAnimationView userGamificationBadge, ProfileUserInformationView userInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLottieBackground = avatarLottieBackground;
    this.bottomView = bottomView;
    this.debugVersion = debugVersion;
    this.prodVersion = prodVersion;
    this.profileHeader = profileHeader;
    this.profileMenuContainer = profileMenuContainer;
    this.profileScrollContainer = profileScrollContainer;
    this.profileShimmer = profileShimmer;
    this.profileSocialNetwork = profileSocialNetwork;
    this.shimmerBackground = shimmerBackground;
    this.userAvatar = userAvatar;
    this.userGamificationBadge = userGamificationBadge;
    this.userInformation = userInformation;
  }

  /**
   * Implementations store the variable and schedule a rebind. null is accepted, and the bound
   * views then receive null values.
   */
  public abstract void setViewmodel(@Nullable ProfileViewModel viewmodel);

  /**
   * Returns the last value given to setViewmodel, or null before the first call.
   */
  @Nullable
  public ProfileViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentProfileNisxpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileNisxpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_profile_nisxp and creates the binding for it; root and
    // attachToRoot are passed through unchanged.
    return ViewDataBinding.<FragmentProfileNisxpBinding>inflateInternal(inflater, R.layout.fragment_profile_nisxp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileNisxpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileNisxpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the binding's root stands alone until the caller adds it
    // to a hierarchy.
    return ViewDataBinding.<FragmentProfileNisxpBinding>inflateInternal(inflater, R.layout.fragment_profile_nisxp, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static FragmentProfileNisxpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileNisxpBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves a binding for view using the fragment_profile_nisxp layout ID, then casts the
    // result to this type.
    return (FragmentProfileNisxpBinding)bind(component, view, R.layout.fragment_profile_nisxp);
  }
}
