/*
 * Binds the activity_quotient_verify_scan layout to typed fields. bind looks up the header, help
 * button, guideline, offers list, result text, white background and scanner view in that order,
 * and fails on the first one that is absent. verifyScanConstraintLayout is the root itself, not a
 * child lookup.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;
import com.velnemex.sdk.features.scanner.view.VerifyScannerView;

public final class ActivityQuotientVerifyScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SdkHeaderView headerView;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final RecyclerView offersRecyclerView;

  @NonNull
  public final TextView scanResultText;

  @NonNull
  public final ConstraintLayout verifyScanConstraintLayout;

  @NonNull
  public final View verifyScanWhiteBackground;

  @NonNull
  public final VerifyScannerView verifyScannerView;

  private ActivityQuotientVerifyScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull SdkHeaderView headerView, @NonNull TextView helpButton,
      @NonNull Guideline horizontalGuideline, @NonNull RecyclerView offersRecyclerView,
      @NonNull TextView scanResultText, @NonNull ConstraintLayout verifyScanConstraintLayout,
      @NonNull View verifyScanWhiteBackground, @NonNull VerifyScannerView verifyScannerView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.helpButton = helpButton;
    this.horizontalGuideline = horizontalGuideline;
    this.offersRecyclerView = offersRecyclerView;
    this.scanResultText = scanResultText;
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
  public static ActivityQuotientVerifyScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuotientVerifyScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand when attachToParent is true, which needs a
    // non-null parent. bind therefore always receives the layout root.
    View root = inflater.inflate(R.layout.activity_quotient_verify_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuotientVerifyScanBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block can name the view that was not
    // found.
    int id;
    // A null from any lookup breaks out of this block to the error path; the constructor runs only
    // when all lookups succeed.
    missingId: {
      id = R.id.headerView;
      SdkHeaderView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.helpButton;
      TextView helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = rootView.findViewById(id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.offersRecyclerView;
      RecyclerView offersRecyclerView = rootView.findViewById(id);
      if (offersRecyclerView == null) {
        break missingId;
      }

      id = R.id.scanResultText;
      TextView scanResultText = rootView.findViewById(id);
      if (scanResultText == null) {
        break missingId;
      }

      // This cast sits between lookups but uses no id. A wrong root type throws ClassCastException
      // here, before the last two views are checked.
      ConstraintLayout verifyScanConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.verify_scan_white_background;
      View verifyScanWhiteBackground = rootView.findViewById(id);
      if (verifyScanWhiteBackground == null) {
        break missingId;
      }

      // The last required view. Its absence is reported like the others, through the resource
      // name.
      id = R.id.verifyScannerView;
      VerifyScannerView verifyScannerView = rootView.findViewById(id);
      if (verifyScannerView == null) {
        break missingId;
      }

      return new ActivityQuotientVerifyScanBinding((ConstraintLayout) rootView, headerView,
          helpButton, horizontalGuideline, offersRecyclerView, scanResultText,
          verifyScanConstraintLayout, verifyScanWhiteBackground, verifyScannerView);
    }
    // Only one missing id is named even when several are absent, because the block stops at the
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
