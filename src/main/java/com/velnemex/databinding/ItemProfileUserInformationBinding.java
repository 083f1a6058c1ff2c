/*
 * Binds the item_profile_user_information layout, which inflate adds straight into a caller's
 * container, and exposes its twelve required views. These include ConstraintLayout Group and
 * Barrier helpers, Lottie animations and several app components. The container passed to inflate
 * becomes the root, so getRoot returns the caller's own view. bind checks every id in field order
 * and rejects the whole binding if any one is absent, so a caller holding an instance can use
 * every field without null checks.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.molecules.SparrowMarketSelectorView;
import com.velnemex.sparrow.views.VelnemexProgressBar;

/**
 * A view binding implementation which holds an inflated instance of a layout resource, while
 * granting direct access to its Views.
 *
 * Rather than holding direct reference to said views via their identifier, this interface allows
 * developers to easily access Views while centralising all nullability-handling to one method.
 */
public final class ItemProfileUserInformationBinding implements ViewBinding {
  /**
   * Set from bind's argument; after inflate it is the parent the caller supplied, which may also
   * hold views not bound here.
   */
  @NonNull
  private final View rootView;

  /**
   * Group and Barrier are ConstraintLayout helpers that draw nothing themselves, yet bind still
   * requires them to be present as views to succeed.
   */
  @NonNull
  public final Group anonymousViews;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LottieAnimationView currentGoal;

  @NonNull
  public final TextView gamificationDescription;

  @NonNull
  public final VelnemexProgressBar gamificationProgressBar;

  @NonNull
  public final Group gamificationProgressViews;

  @NonNull
  public final TextView gamificationStatus;

  @NonNull
  public final PrimaryButton logInButton;

  @NonNull
  public final SparrowMarketSelectorView marketSelector;

  @NonNull
  public final LottieAnimationView nextGoal;

  @NonNull
  public final Group userInformationViews;

  @NonNull
  public final TextView userName;

  private ItemProfileUserInformationBinding(@NonNull View rootView,
      @NonNull Group anonymousViews, @NonNull Barrier barrier,
      @NonNull LottieAnimationView currentGoal, @NonNull TextView gamificationDescription,
      @NonNull VelnemexProgressBar gamificationProgressBar,
      @NonNull Group gamificationProgressViews, @NonNull TextView gamificationStatus,
      @NonNull PrimaryButton logInButton, @NonNull SparrowMarketSelectorView marketSelector,
      @NonNull LottieAnimationView nextGoal, @NonNull Group userInformationViews,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.anonymousViews = anonymousViews;
    this.barrier = barrier;
    this.currentGoal = currentGoal;
    this.gamificationDescription = gamificationDescription;
    this.gamificationProgressBar = gamificationProgressBar;
    this.gamificationProgressViews = gamificationProgressViews;
    this.gamificationStatus = gamificationStatus;
    this.logInButton = logInButton;
    this.marketSelector = marketSelector;
    this.nextGoal = nextGoal;
    this.userInformationViews = userInformationViews;
    this.userName = userName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating because the layout is only ever attached to a
    // container, and bind then searches that container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the layout to parent. Its
    // views become children of parent, so the return value is not needed.
    inflater.inflate(R.layout.item_profile_user_information, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemProfileUserInformationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block holds the success path; any null lookup breaks out to the throw below,
    // with id still holding the id of that lookup.
    missingId: {
      id = R.id.anonymousViews;
      Group anonymousViews = ViewBindings.findChildViewById(rootView, id);
      if (anonymousViews == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.currentGoal;
      LottieAnimationView currentGoal = ViewBindings.findChildViewById(rootView, id);
      if (currentGoal == null) {
        break missingId;
      }

      id = R.id.gamificationDescription;
      TextView gamificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (gamificationDescription == null) {
        break missingId;
      }

      id = R.id.gamificationProgressBar;
      VelnemexProgressBar gamificationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gamificationProgressBar == null) {
        break missingId;
      }

      id = R.id.gamificationProgressViews;
      Group gamificationProgressViews = ViewBindings.findChildViewById(rootView, id);
      if (gamificationProgressViews == null) {
        break missingId;
      }

      id = R.id.gamificationStatus;
      TextView gamificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (gamificationStatus == null) {
        break missingId;
      }

      id = R.id.logInButton;
      PrimaryButton logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.marketSelector;
      SparrowMarketSelectorView marketSelector = ViewBindings.findChildViewById(rootView, id);
      if (marketSelector == null) {
        break missingId;
      }

      id = R.id.nextGoal;
      LottieAnimationView nextGoal = ViewBindings.findChildViewById(rootView, id);
      if (nextGoal == null) {
        break missingId;
      }

      id = R.id.userInformationViews;
      Group userInformationViews = ViewBindings.findChildViewById(rootView, id);
      if (userInformationViews == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter order, which is alphabetical by
      // field name. Swapping two arguments of the same type, such as currentGoal and nextGoal,
      // would still compile but bind the wrong views.
      return new ItemProfileUserInformationBinding(rootView, anonymousViews, barrier, currentGoal,
          gamificationDescription, gamificationProgressBar, gamificationProgressViews,
          gamificationStatus, logInButton, marketSelector, nextGoal, userInformationViews,
          userName);
    }
    // For example, if marketSelector is missing, eight lookups have already succeeded and id
    // equals R.id.marketSelector. nextGoal, userInformationViews and userName are never searched,
    // and the message carries the resource name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
