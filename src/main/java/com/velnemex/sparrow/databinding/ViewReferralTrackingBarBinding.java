/*
 * Binds view_referral_tracking_bar, which holds two text labels and the app's own progress bar
 * view. inflate adds the layout into a required parent and binds from it. bind looks up the three
 * children in a fixed order and throws a NullPointerException naming the first one that is absent,
 * so any binding it returns has every field set.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.views.ProgressBar;

/**
 * Active and inactive labels plus the ProgressBar from com.velnemex.sparrow.views, not
 * android.widget.ProgressBar.
 */
public final class ViewReferralTrackingBarBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; when the binding comes from inflate, that is the
   * parent container, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView referralTrackingBarActiveLabel;

  @NonNull
  public final TextView referralTrackingBarInactiveLabel;

  /**
   * Typed as the custom ProgressBar, so callers can use it without a cast.
   */
  @NonNull
  public final ProgressBar referralTrackingBarProgressBar;

  private ViewReferralTrackingBarBinding(@NonNull View rootView,
      @NonNull TextView referralTrackingBarActiveLabel,
      @NonNull TextView referralTrackingBarInactiveLabel,
      @NonNull ProgressBar referralTrackingBarProgressBar) {
    this.rootView = rootView;
    this.referralTrackingBarActiveLabel = referralTrackingBarActiveLabel;
    this.referralTrackingBarInactiveLabel = referralTrackingBarInactiveLabel;
    this.referralTrackingBarProgressBar = referralTrackingBarProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReferralTrackingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent; bind then searches the children
    // of parent for the ids.
    inflater.inflate(R.layout.view_referral_tracking_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReferralTrackingBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.referralTrackingBarActiveLabel;
      TextView referralTrackingBarActiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (referralTrackingBarActiveLabel == null) {
        break missingId;
      }

      id = R.id.referralTrackingBarInactiveLabel;
      TextView referralTrackingBarInactiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (referralTrackingBarInactiveLabel == null) {
        break missingId;
      }

      id = R.id.referralTrackingBarProgressBar;
      // If a view with this id exists but has another type, the cast on assignment fails with
      // ClassCastException instead of the missing-view error.
      ProgressBar referralTrackingBarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (referralTrackingBarProgressBar == null) {
        break missingId;
      }

      return new ViewReferralTrackingBarBinding(rootView, referralTrackingBarActiveLabel,
          referralTrackingBarInactiveLabel, referralTrackingBarProgressBar);
    }
    // This line is reached only through a break; getResourceName turns the stored id into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
