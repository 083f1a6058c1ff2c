/*
 * Holds a typed reference to the SparrowBannerView inside the view_sparrow_onboarding_error_banner
 * layout, whose root is a FrameLayout. The one-argument inflate forwards with no parent and no
 * attachment. The three-argument form inflates detached, adds the root to parent when asked, and
 * passes that root to bind. bind finds the banner and wraps it with the cast root, or throws
 * naming the missing ID.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.SparrowBannerView;

public final class ViewSparrowOnboardingErrorBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SparrowBannerView bannerView;

  private ViewSparrowOnboardingErrorBannerBinding(@NonNull FrameLayout rootView,
      @NonNull SparrowBannerView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSparrowOnboardingErrorBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSparrowOnboardingErrorBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_sparrow_onboarding_error_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSparrowOnboardingErrorBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerView;
      SparrowBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a view of another type passed to bind
      // fails here after the banner is found.
      return new ViewSparrowOnboardingErrorBannerBinding((FrameLayout) rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
