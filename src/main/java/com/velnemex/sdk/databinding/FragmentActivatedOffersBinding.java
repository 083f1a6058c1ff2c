/*
 * Holds typed references to the views of the fragment_activated_offers layout so callers can reach
 * them without looking each one up. Both inflate overloads end in bind, and callers that already
 * have an inflated root can call bind directly. bind looks up eight required child views by id in
 * a fixed order. It builds an instance only when every one is found, and otherwise throws a
 * NullPointerException naming the first id that failed. Every public field then points into the
 * same tree that getRoot returns.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class FragmentActivatedOffersBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts whatever view it receives to ConstraintLayout, so a
   * root of another type fails with a ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton actionButton;

  @NonNull
  public final TextView activatedOffersInstructionsTextView;

  @NonNull
  public final TextView activatedOffersMissingTextView;

  @NonNull
  public final RecyclerView activatedOffersRecyclerView;

  @NonNull
  public final TextView activatedOffersTitleTextView;

  @NonNull
  public final SdkHeaderView headerView;

  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final ImageView offersEmptyImageView;

  private FragmentActivatedOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton actionButton, @NonNull TextView activatedOffersInstructionsTextView,
      @NonNull TextView activatedOffersMissingTextView,
      @NonNull RecyclerView activatedOffersRecyclerView,
      @NonNull TextView activatedOffersTitleTextView, @NonNull SdkHeaderView headerView,
      @NonNull Guideline imageGuideline, @NonNull ImageView offersEmptyImageView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.activatedOffersInstructionsTextView = activatedOffersInstructionsTextView;
    this.activatedOffersMissingTextView = activatedOffersMissingTextView;
    this.activatedOffersRecyclerView = activatedOffersRecyclerView;
    this.activatedOffersTitleTextView = activatedOffersTitleTextView;
    this.headerView = headerView;
    this.imageGuideline = imageGuideline;
    this.offersEmptyImageView = offersEmptyImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the XML are not turned into layout
   * params. The caller adds getRoot() to a container later.
   */
  @NonNull
  public static FragmentActivatedOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivatedOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attachToParent is true. The parent is used only to build the
    // root's layout params, and addView below does the attaching. This keeps inflate returning the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_activated_offers, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivatedOffersBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that came back null.
    // For example, if actionButton is found but the instructions text view is not, the message
    // names activatedOffersInstructionsTextView and the six later ids are never tried.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException instead of breaking out.
      PrimaryButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.activatedOffersInstructionsTextView;
      TextView activatedOffersInstructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (activatedOffersInstructionsTextView == null) {
        break missingId;
      }

      id = R.id.activatedOffersMissingTextView;
      TextView activatedOffersMissingTextView = ViewBindings.findChildViewById(rootView, id);
      if (activatedOffersMissingTextView == null) {
        break missingId;
      }

      id = R.id.activatedOffersRecyclerView;
      RecyclerView activatedOffersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activatedOffersRecyclerView == null) {
        break missingId;
      }

      id = R.id.activatedOffersTitleTextView;
      TextView activatedOffersTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (activatedOffersTitleTextView == null) {
        break missingId;
      }

      id = R.id.headerView;
      SdkHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.image_guideline;
      Guideline imageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageGuideline == null) {
        break missingId;
      }

      id = R.id.offersEmptyImageView;
      ImageView offersEmptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (offersEmptyImageView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so no constructor argument is null.
      return new FragmentActivatedOffersBinding((ConstraintLayout) rootView, actionButton,
          activatedOffersInstructionsTextView, activatedOffersMissingTextView,
          activatedOffersRecyclerView, activatedOffersTitleTextView, headerView, imageGuideline,
          offersEmptyImageView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
