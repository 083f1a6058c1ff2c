/*
 * Binds the fragment_welcome_offer_authentication layout, a ConstraintLayout root holding an
 * image, three TextViews and two SparrowButtons. Callers obtain an instance through inflate, which
 * inflates the layout and optionally adds it to a parent, or through bind on a root they already
 * have. bind checks the six children one by one in a fixed order, stores each id before its lookup
 * and exits at the first null, so the exception names exactly one missing view. Only when all six
 * are found does it build the binding, whose fields never change afterwards.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.SparrowButton;

public final class FragmentWelcomeOfferAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView welcomeOfferAuthenticationImage;

  @NonNull
  public final TextView welcomeOfferAuthenticationJoke;

  @NonNull
  public final SparrowButton welcomeOfferAuthenticationLoginButton;

  @NonNull
  public final TextView welcomeOfferAuthenticationMessage;

  @NonNull
  public final SparrowButton welcomeOfferAuthenticationRegisterButton;

  @NonNull
  public final TextView welcomeOfferAuthenticationSubMessage;

  /**
   * Private, so callers must go through bind, which guarantees all six view arguments are
   * non-null.
   */
  private FragmentWelcomeOfferAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView welcomeOfferAuthenticationImage,
      @NonNull TextView welcomeOfferAuthenticationJoke,
      @NonNull SparrowButton welcomeOfferAuthenticationLoginButton,
      @NonNull TextView welcomeOfferAuthenticationMessage,
      @NonNull SparrowButton welcomeOfferAuthenticationRegisterButton,
      @NonNull TextView welcomeOfferAuthenticationSubMessage) {
    this.rootView = rootView;
    this.welcomeOfferAuthenticationImage = welcomeOfferAuthenticationImage;
    this.welcomeOfferAuthenticationJoke = welcomeOfferAuthenticationJoke;
    this.welcomeOfferAuthenticationLoginButton = welcomeOfferAuthenticationLoginButton;
    this.welcomeOfferAuthenticationMessage = welcomeOfferAuthenticationMessage;
    this.welcomeOfferAuthenticationRegisterButton = welcomeOfferAuthenticationRegisterButton;
    this.welcomeOfferAuthenticationSubMessage = welcomeOfferAuthenticationSubMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeOfferAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is detached and built without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeOfferAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which makes it return the layout root that bind needs;
    // the addView below then attaches it when asked, with parent required to be non-null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_welcome_offer_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeOfferAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // If the login button is absent, the image and the first text view were found, id holds
    // R.id.welcomeOfferAuthenticationLoginButton, and the code after this block reports that name
    // without checking the remaining three views.
    missingId: {
      id = R.id.welcomeOfferAuthenticationImage;
      ImageView welcomeOfferAuthenticationImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOfferAuthenticationImage == null) {
        break missingId;
      }

      id = R.id.welcomeOfferAuthenticationJoke;
      TextView welcomeOfferAuthenticationJoke = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOfferAuthenticationJoke == null) {
        break missingId;
      }

      id = R.id.welcomeOfferAuthenticationLoginButton;
      SparrowButton welcomeOfferAuthenticationLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOfferAuthenticationLoginButton == null) {
        break missingId;
      }

      id = R.id.welcomeOfferAuthenticationMessage;
      TextView welcomeOfferAuthenticationMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOfferAuthenticationMessage == null) {
        break missingId;
      }

      id = R.id.welcomeOfferAuthenticationRegisterButton;
      SparrowButton welcomeOfferAuthenticationRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOfferAuthenticationRegisterButton == null) {
        break missingId;
      }

      id = R.id.welcomeOfferAuthenticationSubMessage;
      TextView welcomeOfferAuthenticationSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOfferAuthenticationSubMessage == null) {
        break missingId;
      }

      // Reached only with all six views found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentWelcomeOfferAuthenticationBinding((ConstraintLayout) rootView,
          welcomeOfferAuthenticationImage, welcomeOfferAuthenticationJoke,
          welcomeOfferAuthenticationLoginButton, welcomeOfferAuthenticationMessage,
          welcomeOfferAuthenticationRegisterButton, welcomeOfferAuthenticationSubMessage);
    }
    // Resolves the id through the root's resources so the message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
