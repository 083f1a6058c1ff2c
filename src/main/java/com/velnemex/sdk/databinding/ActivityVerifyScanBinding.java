/*
 * Binds the activity_verify_scan layout to sixteen typed fields. These include buttons, a header,
 * instruction views, an offers info box and RecyclerView, scan-result views, a guideline and a
 * VerifyScannerView. inflate creates the layout root and passes it to bind. bind looks up fifteen
 * children by ID in a fixed order and uses the root itself for the remaining field. Any absent
 * child stops the lookups and raises a NullPointerException naming it, so a constructed binding
 * has every field set.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.InfoBoxView;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;
import com.velnemex.sdk.features.scanner.view.VerifyScannerView;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;

public final class ActivityVerifyScanBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind stores the same object here and in verifyScanConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton activateButton;

  @NonNull
  public final SparrowOutlineButton cancelButton;

  @NonNull
  public final SdkHeaderView headerView;

  @NonNull
  public final TextView helpButton;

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

  /**
   * This field holds the same object as rootView, not a separate child; bind takes it from the
   * root without a lookup.
   */
  @NonNull
  public final ConstraintLayout verifyScanConstraintLayout;

  @NonNull
  public final View verifyScanWhiteBackground;

  @NonNull
  public final VerifyScannerView verifyScannerView;

  /**
   * Only bind calls this constructor, after all fifteen lookups have returned non-null views.
   */
  private ActivityVerifyScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton activateButton, @NonNull SparrowOutlineButton cancelButton,
      @NonNull SdkHeaderView headerView, @NonNull TextView helpButton,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView instructionsImageView,
      @NonNull LinearLayout instructionsLayout, @NonNull TextView instructionsTextView,
      @NonNull InfoBoxView offersInfoBoxView, @NonNull RecyclerView offersRecyclerView,
      @NonNull ImageView scanResultImage, @NonNull TextView scanResultText,
      @NonNull View upperBorderView, @NonNull ConstraintLayout verifyScanConstraintLayout,
      @NonNull View verifyScanWhiteBackground, @NonNull VerifyScannerView verifyScannerView) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.cancelButton = cancelButton;
    this.headerView = headerView;
    this.helpButton = helpButton;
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

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static ActivityVerifyScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root instead of parent, which is the view bind has
    // to search, while parent still supplies layout params. addView then performs the attach, so a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyScanBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named.
    int id;
    // id is updated before each search, so on a null result the break leaves it naming the view
    // that was not found. The search stops at the first gap. For example, if both helpButton and
    // scanResultText were absent, only helpButton would be reported.
    missingId: {
      id = R.id.activateButton;
      PrimaryButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      SparrowOutlineButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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

      // The root is cast and used directly instead of being searched for, because
      // findChildViewById searches the root's children and not the root itself. id is not changed
      // here. If the root is not a ConstraintLayout, this cast throws a ClassCastException before
      // the last two lookups run, even if one of those views is missing.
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

      // rootView is cast a second time here and is the same object as verifyScanConstraintLayout,
      // so getRoot and that field return one view.
      return new ActivityVerifyScanBinding((ConstraintLayout) rootView, activateButton, cancelButton,
          headerView, helpButton, horizontalGuideline, instructionsImageView, instructionsLayout,
          instructionsTextView, offersInfoBoxView, offersRecyclerView, scanResultImage,
          scanResultText, upperBorderView, verifyScanConstraintLayout, verifyScanWhiteBackground,
          verifyScannerView);
    }
    // This is reached only through a break. getResourceName resolves id to a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
