/*
 * Binds the newsletter choice layout, exposing four text views, a PrimaryButton and a
 * SparrowOutlineButton as typed final fields. The inflate overloads inflate the layout and pass
 * the root to bind, which looks up each child by id. bind stops at the first missing child and
 * throws a NullPointerException carrying its resource name. Because the constructor is private,
 * every instance has passed all six lookups.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;

public final class FragmentNewsletterChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newsletterChoiceFooter;

  @NonNull
  public final TextView newsletterChoiceHint;

  @NonNull
  public final SparrowOutlineButton newsletterChoiceNegativeButton;

  @NonNull
  public final PrimaryButton newsletterChoicePositiveButton;

  @NonNull
  public final TextView newsletterChoiceSubtitle;

  @NonNull
  public final TextView newsletterChoiceTitle;

  /**
   * Only bind calls this, passing the views in the order it looked them up.
   */
  private FragmentNewsletterChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newsletterChoiceFooter, @NonNull TextView newsletterChoiceHint,
      @NonNull SparrowOutlineButton newsletterChoiceNegativeButton,
      @NonNull PrimaryButton newsletterChoicePositiveButton,
      @NonNull TextView newsletterChoiceSubtitle, @NonNull TextView newsletterChoiceTitle) {
    this.rootView = rootView;
    this.newsletterChoiceFooter = newsletterChoiceFooter;
    this.newsletterChoiceHint = newsletterChoiceHint;
    this.newsletterChoiceNegativeButton = newsletterChoiceNegativeButton;
    this.newsletterChoicePositiveButton = newsletterChoicePositiveButton;
    this.newsletterChoiceSubtitle = newsletterChoiceSubtitle;
    this.newsletterChoiceTitle = newsletterChoiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout_ attributes on the root from XML are not applied.
   */
  @NonNull
  public static FragmentNewsletterChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsletterChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent, if given, only supplies LayoutParams, and the addView
    // below attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_newsletter_choice, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since this line runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has a ConstraintLayout root and contains the six ids, not only one
   * produced by inflate.
   */
  @NonNull
  public static FragmentNewsletterChoiceBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that failed; if the
      // footer and the title are both absent, only the footer is reported.
      id = R.id.newsletterChoiceFooter;
      TextView newsletterChoiceFooter = ViewBindings.findChildViewById(rootView, id);
      if (newsletterChoiceFooter == null) {
        break missingId;
      }

      id = R.id.newsletterChoiceHint;
      TextView newsletterChoiceHint = ViewBindings.findChildViewById(rootView, id);
      if (newsletterChoiceHint == null) {
        break missingId;
      }

      id = R.id.newsletterChoiceNegativeButton;
      // If this id belongs to a view that is not a SparrowOutlineButton, the cast on the generic
      // result throws ClassCastException here.
      SparrowOutlineButton newsletterChoiceNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (newsletterChoiceNegativeButton == null) {
        break missingId;
      }

      id = R.id.newsletterChoicePositiveButton;
      PrimaryButton newsletterChoicePositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (newsletterChoicePositiveButton == null) {
        break missingId;
      }

      id = R.id.newsletterChoiceSubtitle;
      TextView newsletterChoiceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (newsletterChoiceSubtitle == null) {
        break missingId;
      }

      id = R.id.newsletterChoiceTitle;
      TextView newsletterChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsletterChoiceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentNewsletterChoiceBinding((ConstraintLayout) rootView,
          newsletterChoiceFooter, newsletterChoiceHint, newsletterChoiceNegativeButton,
          newsletterChoicePositiveButton, newsletterChoiceSubtitle, newsletterChoiceTitle);
    }
    // Gives "package:id/name", for example "com.velnemex:id/newsletterChoiceTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers need not null-check the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
