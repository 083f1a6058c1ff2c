/*
 * Binds the views of the activity_interstitial_receipt layout to typed fields. inflate creates the
 * layout and passes its root to bind, which looks up seven child views by id and fails on the
 * first one that is missing. The root must be a ConstraintLayout, and mainLayout is that same
 * root.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.VelnemexButton;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;

/**
 * Every public field is final and set once by the private constructor, so an instance only comes
 * from bind.
 */
public final class ActivityInterstitialReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SdkHeaderView headerView;

  @NonNull
  public final View interstitialSpace;

  @NonNull
  public final VelnemexButton interstitialWithCameraReceiptButton;

  @NonNull
  public final Button interstitialWithGalleryReceiptButton;

  @NonNull
  public final Group interstitialWithoutGroup;

  @NonNull
  public final VelnemexButton interstitialWithoutReceiptButton;

  @NonNull
  public final TextView interstitialWithoutReceiptTextView;

  @NonNull
  public final ConstraintLayout mainLayout;

  private ActivityInterstitialReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull SdkHeaderView headerView, @NonNull View interstitialSpace,
      @NonNull VelnemexButton interstitialWithCameraReceiptButton,
      @NonNull Button interstitialWithGalleryReceiptButton,
      @NonNull Group interstitialWithoutGroup,
      @NonNull VelnemexButton interstitialWithoutReceiptButton,
      @NonNull TextView interstitialWithoutReceiptTextView,
      @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.interstitialSpace = interstitialSpace;
    this.interstitialWithCameraReceiptButton = interstitialWithCameraReceiptButton;
    this.interstitialWithGalleryReceiptButton = interstitialWithGalleryReceiptButton;
    this.interstitialWithoutGroup = interstitialWithoutGroup;
    this.interstitialWithoutReceiptButton = interstitialWithoutReceiptButton;
    this.interstitialWithoutReceiptTextView = interstitialWithoutReceiptTextView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterstitialReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterstitialReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and attached afterwards with addView, so
    // bind always receives the layout's own root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_interstitial_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterstitialReceiptBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup. After a break, it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labeled block on null. Only a complete set of views reaches
    // the return inside it.
    missingId: {
      id = R.id.headerView;
      // findViewById searches the root and its descendants. A view with the right id but a
      // different type fails with ClassCastException, not the missing-view error.
      SdkHeaderView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.interstitial_space;
      View interstitialSpace = rootView.findViewById(id);
      if (interstitialSpace == null) {
        break missingId;
      }

      id = R.id.interstitial_with_camera_receipt_button;
      VelnemexButton interstitialWithCameraReceiptButton = rootView.findViewById(id);
      if (interstitialWithCameraReceiptButton == null) {
        break missingId;
      }

      id = R.id.interstitial_with_gallery_receipt_button;
      Button interstitialWithGalleryReceiptButton = rootView.findViewById(id);
      if (interstitialWithGalleryReceiptButton == null) {
        break missingId;
      }

      id = R.id.interstitial_without_group;
      Group interstitialWithoutGroup = rootView.findViewById(id);
      if (interstitialWithoutGroup == null) {
        break missingId;
      }

      id = R.id.interstitial_without_receipt_button;
      VelnemexButton interstitialWithoutReceiptButton = rootView.findViewById(id);
      if (interstitialWithoutReceiptButton == null) {
        break missingId;
      }

      id = R.id.interstitial_without_receipt_text_view;
      TextView interstitialWithoutReceiptTextView = rootView.findViewById(id);
      if (interstitialWithoutReceiptTextView == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all seven views were found.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new ActivityInterstitialReceiptBinding((ConstraintLayout) rootView, headerView,
          interstitialSpace, interstitialWithCameraReceiptButton, interstitialWithGalleryReceiptButton,
          interstitialWithoutGroup, interstitialWithoutReceiptButton,
          interstitialWithoutReceiptTextView, mainLayout);
    }
    // Reached only through a break. The resource name of the missing id goes into the
    // NullPointerException message, and at most one missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
