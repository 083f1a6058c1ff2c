/*
 * Binds the fast_login_view layout: five PrimaryButton fields and the ConstraintLayout root, which
 * is also exposed as loginEmailFastLoginLayout. Both inflate overloads pass the created root to
 * bind, which looks up the five buttons by ID and fails with a NullPointerException naming the
 * first missing one. The root field and loginEmailFastLoginLayout refer to the same object, so
 * changes made through either affect the same view.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class FastLoginViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton loginEmailFastLoginBeFr;

  @NonNull
  public final PrimaryButton loginEmailFastLoginBeNl;

  @NonNull
  public final PrimaryButton loginEmailFastLoginFr;

  @NonNull
  public final ConstraintLayout loginEmailFastLoginLayout;

  @NonNull
  public final PrimaryButton loginEmailFastLoginUk;

  @NonNull
  public final PrimaryButton loginEmailFastLoginUs;

  private FastLoginViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton loginEmailFastLoginBeFr,
      @NonNull PrimaryButton loginEmailFastLoginBeNl,
      @NonNull PrimaryButton loginEmailFastLoginFr,
      @NonNull ConstraintLayout loginEmailFastLoginLayout,
      @NonNull PrimaryButton loginEmailFastLoginUk,
      @NonNull PrimaryButton loginEmailFastLoginUs) {
    this.rootView = rootView;
    this.loginEmailFastLoginBeFr = loginEmailFastLoginBeFr;
    this.loginEmailFastLoginBeNl = loginEmailFastLoginBeNl;
    this.loginEmailFastLoginFr = loginEmailFastLoginFr;
    this.loginEmailFastLoginLayout = loginEmailFastLoginLayout;
    this.loginEmailFastLoginUk = loginEmailFastLoginUk;
    this.loginEmailFastLoginUs = loginEmailFastLoginUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut uses no parent and does no attaching; the caller places getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; with attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fast_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastLoginViewBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are checked in field order BeFr, BeNl, Fr, Uk, Us; on a break, id holds the first
    // absent ID.
    missingId: {
      id = R.id.loginEmailFastLoginBeFr;
      PrimaryButton loginEmailFastLoginBeFr = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailFastLoginBeFr == null) {
        break missingId;
      }

      id = R.id.loginEmailFastLoginBeNl;
      PrimaryButton loginEmailFastLoginBeNl = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailFastLoginBeNl == null) {
        break missingId;
      }

      id = R.id.loginEmailFastLoginFr;
      PrimaryButton loginEmailFastLoginFr = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailFastLoginFr == null) {
        break missingId;
      }

      // This field is the root itself rather than a looked-up child, so it needs no ID check; a
      // root that is not a ConstraintLayout throws ClassCastException here, before the Uk and Us
      // lookups run.
      ConstraintLayout loginEmailFastLoginLayout = (ConstraintLayout) rootView;

      id = R.id.loginEmailFastLoginUk;
      PrimaryButton loginEmailFastLoginUk = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailFastLoginUk == null) {
        break missingId;
      }

      id = R.id.loginEmailFastLoginUs;
      PrimaryButton loginEmailFastLoginUs = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailFastLoginUs == null) {
        break missingId;
      }

      // The same cast object is passed twice, as the root and as loginEmailFastLoginLayout.
      return new FastLoginViewBinding((ConstraintLayout) rootView, loginEmailFastLoginBeFr,
          loginEmailFastLoginBeNl, loginEmailFastLoginFr, loginEmailFastLoginLayout,
          loginEmailFastLoginUk, loginEmailFastLoginUs);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
