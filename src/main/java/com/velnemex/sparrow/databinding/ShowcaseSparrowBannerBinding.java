/*
 * Holds six views of the showcase_sparrow_banner layout, drawn from three view classes: one
 * AdsBannerView, three InformationAlertView and two InformationToastView. The inflate overloads
 * inflate the layout, optionally attach it, and hand the root to bind. bind looks the six IDs up
 * in a fixed order and builds the binding only when every one is found. Otherwise it throws,
 * naming the first ID that is missing.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.actions.adsBanner.AdsBannerView;
import com.velnemex.sparrow.views.InformationAlertView;
import com.velnemex.sparrow.views.InformationToastView;

public final class ShowcaseSparrowBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdsBannerView adsBanner;

  @NonNull
  public final InformationAlertView bannerError;

  @NonNull
  public final InformationAlertView bannerInformation;

  @NonNull
  public final InformationAlertView bannerSuccess;

  @NonNull
  public final InformationToastView toastError;

  @NonNull
  public final InformationToastView toastSuccess;

  private ShowcaseSparrowBannerBinding(@NonNull LinearLayout rootView,
      @NonNull AdsBannerView adsBanner, @NonNull InformationAlertView bannerError,
      @NonNull InformationAlertView bannerInformation,
      @NonNull InformationAlertView bannerSuccess, @NonNull InformationToastView toastError,
      @NonNull InformationToastView toastSuccess) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.bannerError = bannerError;
    this.bannerInformation = bannerInformation;
    this.bannerSuccess = bannerSuccess;
    this.toastError = toastError;
    this.toastSuccess = toastSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseSparrowBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseSparrowBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.showcase_sparrow_banner, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseSparrowBannerBinding bind(@NonNull View rootView) {
    int id;
    // After any break, id holds the ID that failed. If toastError is missing, the four earlier
    // views are found and dropped, and toastSuccess is never searched.
    missingId: {
      id = R.id.adsBanner;
      // findChildViewById searches the whole subtree under rootView, not only its direct children.
      AdsBannerView adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.bannerError;
      // The three InformationAlertView lookups differ only by ID. A view of a different class with
      // this ID throws ClassCastException at this assignment.
      InformationAlertView bannerError = ViewBindings.findChildViewById(rootView, id);
      if (bannerError == null) {
        break missingId;
      }

      id = R.id.bannerInformation;
      InformationAlertView bannerInformation = ViewBindings.findChildViewById(rootView, id);
      if (bannerInformation == null) {
        break missingId;
      }

      id = R.id.bannerSuccess;
      InformationAlertView bannerSuccess = ViewBindings.findChildViewById(rootView, id);
      if (bannerSuccess == null) {
        break missingId;
      }

      id = R.id.toastError;
      // The two toast views share a type, so their IDs alone decide which field each one lands in.
      InformationToastView toastError = ViewBindings.findChildViewById(rootView, id);
      if (toastError == null) {
        break missingId;
      }

      id = R.id.toastSuccess;
      InformationToastView toastSuccess = ViewBindings.findChildViewById(rootView, id);
      if (toastSuccess == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type, so reordering them still compiles but
      // misassigns fields. The LinearLayout cast throws ClassCastException for any other root
      // type.
      return new ShowcaseSparrowBannerBinding((LinearLayout) rootView, adsBanner, bannerError,
          bannerInformation, bannerSuccess, toastError, toastSuccess);
    }
    // Only the first missing ID is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
