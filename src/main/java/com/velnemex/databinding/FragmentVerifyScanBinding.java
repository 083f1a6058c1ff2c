/*
 * Wraps the inflated fragment_verify_scan layout, whose root is a ConstraintLayout, and keeps
 * direct references to its named child views. Both inflate overloads end in bind, and callers can
 * also call bind on a view they already have. bind looks up every child by id in a fixed order and
 * fails on the first one it cannot find. Every view field is final and is set once in the private
 * constructor, so the set of views never changes after binding.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sdk.features.commons.views.InfoBoxView;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;
import com.velnemex.sdk.features.scanner.view.VerifyScannerView;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class FragmentVerifyScanBinding implements ViewBinding {
/**
 * This is the same object as verifyScanConstraintLayout. It is kept private and handed out through
 * getRoot, which is how the ViewBinding interface returns the layout root.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * This field is not looked up by id. bind casts the root itself into it, so it and getRoot refer
 * to one view.
 */
@NonNull
public final ConstraintLayout verifyScanConstraintLayout;

@NonNull
public final PrimaryButton activateButton;

@NonNull
public final SdkHeaderView headerView;

@NonNull
public final TextView helpButton;

@NonNull
public final AppCompatImageView helpIcon;

@NonNull
public final Guideline horizontalGuideline;

@NonNull
public final ImageView instructionsImageView;

@NonNull
public final LinearLayout instructionsLayout;

@NonNull
public final TextView instructionsTextView;

@NonNull
public final InfoBoxView offersInfoBoxView;

@NonNull
public final RecyclerView offersRecyclerView;

@NonNull
public final ImageView scanResultImage;

@NonNull
public final TextView scanResultText;

@NonNull
public final View upperBorderView;

@NonNull
public final View verifyScanWhiteBackground;

@NonNull
public final VerifyScannerView verifyScannerView;

/**
 * Only bind calls this, and only after every lookup has succeeded. Several parameters share a type
 * (TextView, ImageView, View), so a change to the argument order in bind would still compile but
 * would wire the wrong views.
 */
private FragmentVerifyScanBinding(@NonNull ConstraintLayout rootView,
    @NonNull PrimaryButton activateButton, @NonNull SdkHeaderView headerView,
    @NonNull TextView helpButton, @NonNull AppCompatImageView helpIcon,
    @NonNull Guideline horizontalGuideline, @NonNull ImageView instructionsImageView,
    @NonNull LinearLayout instructionsLayout, @NonNull TextView instructionsTextView,
    @NonNull InfoBoxView offersInfoBoxView, @NonNull RecyclerView offersRecyclerView,
    @NonNull ImageView scanResultImage, @NonNull TextView scanResultText,
    @NonNull View upperBorderView, @NonNull ConstraintLayout verifyScanConstraintLayout,
    @NonNull View verifyScanWhiteBackground, @NonNull VerifyScannerView verifyScannerView) {
  this.rootView = rootView;
  this.activateButton = activateButton;
  this.headerView = headerView;
  this.helpButton = helpButton;
  this.helpIcon = helpIcon;
  this.horizontalGuideline = horizontalGuideline;
  this.instructionsImageView = instructionsImageView;
  this.instructionsLayout = instructionsLayout;
  this.instructionsTextView = instructionsTextView;
  this.offersInfoBoxView = offersInfoBoxView;
  this.offersRecyclerView = offersRecyclerView;
  this.scanResultImage = scanResultImage;
  this.scanResultText = scanResultText;
  this.upperBorderView = upperBorderView;
  this.verifyScanConstraintLayout = verifyScanConstraintLayout;
  this.verifyScanWhiteBackground = verifyScanWhiteBackground;
  this.verifyScannerView = verifyScannerView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentVerifyScanBinding inflate(@NonNull LayoutInflater inflater) {
  // Produces a detached view. No parent supplies layout parameters and nothing is attached, so the
  // caller must add getRoot to a hierarchy itself.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentVerifyScanBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is passed as false even when attaching, so the value returned is the layout's own
  // root and not the parent. parent still supplies the root's layout parameters. When
  // attachToParent is true, parent must be non-null, because addView is then called on it.
  View root = inflater.inflate(R.layout.fragment_verify_scan, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Accepts any view whose hierarchy matches fragment_verify_scan, whether just inflated or obtained
 * elsewhere. rootView must be a ConstraintLayout, or the casts below throw ClassCastException.
 */
@NonNull
public static FragmentVerifyScanBinding bind(@NonNull View rootView) {
  // Leaves the block at the first missing view, keeping its id for the error message.
  int id;
  // Each step assigns id before searching, so after a break id names the view that was not found.
  // Code after the block runs only through a break, because the success path returns inside it.
  missingId: {
    id = R.id.activateButton;
    // findChildViewById returns null instead of throwing when no descendant has this id. That null
    // is what routes control to the error below.
    PrimaryButton activateButton = ViewBindings.findChildViewById(rootView, id);
    if (activateButton == null) {
      break missingId;
    }

    id = R.id.headerView;
    SdkHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
    if (headerView == null) {
      break missingId;
    }

    id = R.id.helpButton;
    TextView helpButton = ViewBindings.findChildViewById(rootView, id);
    if (helpButton == null) {
      break missingId;
    }

    id = R.id.helpIcon;
    AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
    if (helpIcon == null) {
      break missingId;
    }

    id = R.id.horizontalGuideline;
    Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
    if (horizontalGuideline == null) {
      break missingId;
    }

    id = R.id.instructionsImageView;
    ImageView instructionsImageView = ViewBindings.findChildViewById(rootView, id);
    if (instructionsImageView == null) {
      break missingId;
    }

    id = R.id.instructionsLayout;
    LinearLayout instructionsLayout = ViewBindings.findChildViewById(rootView, id);
    if (instructionsLayout == null) {
      break missingId;
    }

    id = R.id.instructionsTextView;
    TextView instructionsTextView = ViewBindings.findChildViewById(rootView, id);
    if (instructionsTextView == null) {
      break missingId;
    }

    id = R.id.offersInfoBoxView;
    InfoBoxView offersInfoBoxView = ViewBindings.findChildViewById(rootView, id);
    if (offersInfoBoxView == null) {
      break missingId;
    }

    id = R.id.offersRecyclerView;
    RecyclerView offersRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (offersRecyclerView == null) {
      break missingId;
    }

    id = R.id.scanResultImage;
    ImageView scanResultImage = ViewBindings.findChildViewById(rootView, id);
    if (scanResultImage == null) {
      break missingId;
    }

    id = R.id.scanResultText;
    TextView scanResultText = ViewBindings.findChildViewById(rootView, id);
    if (scanResultText == null) {
      break missingId;
    }

    id = R.id.upperBorderView;
    View upperBorderView = ViewBindings.findChildViewById(rootView, id);
    if (upperBorderView == null) {
      break missingId;
    }

    // The root itself fills this field, so there is no lookup or null check. A root of another
    // type fails here with ClassCastException rather than the missing-view error.
    ConstraintLayout verifyScanConstraintLayout = (ConstraintLayout) rootView;

    id = R.id.verify_scan_white_background;
    View verifyScanWhiteBackground = ViewBindings.findChildViewById(rootView, id);
    if (verifyScanWhiteBackground == null) {
      break missingId;
    }

    id = R.id.verifyScannerView;
    VerifyScannerView verifyScannerView = ViewBindings.findChildViewById(rootView, id);
    if (verifyScannerView == null) {
      break missingId;
    }

    return new FragmentVerifyScanBinding((ConstraintLayout) rootView, activateButton, headerView,
        helpButton, helpIcon, horizontalGuideline, instructionsImageView, instructionsLayout,
        instructionsTextView, offersInfoBoxView, offersRecyclerView, scanResultImage,
        scanResultText, upperBorderView, verifyScanConstraintLayout, verifyScanWhiteBackground,
        verifyScannerView);
  }
  // getResourceName turns the numeric id into its package:type/entry name. For example, a missing
  // helpIcon produces a message ending in id/helpIcon.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
