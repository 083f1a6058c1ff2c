/*
 * Binds the fragment_total_gain_sample layout, whose LinearLayout root is exposed twice, as
 * getRoot() and as fragmentTotalGainPriceAnimationSample, alongside a nested container and a retry
 * button. bind looks up the two children by id and fails with a NullPointerException naming the
 * first one absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class FragmentTotalGainSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Refers to the same LinearLayout object as rootView.
   */
  @NonNull
  public final LinearLayout fragmentTotalGainPriceAnimationSample;

  @NonNull
  public final Button retryButton;

  private FragmentTotalGainSampleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull LinearLayout fragmentTotalGainPriceAnimationSample, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentTotalGainPriceAnimationSample = fragmentTotalGainPriceAnimationSample;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalGainSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotalGainSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that the inflater returns the root, not parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_total_gain_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalGainSampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is read from io.didomi.sdk.R, not com.velnemex.R. The layout's view must carry
      // that same id value to be found.
      id = io.didomi.sdk.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken straight from rootView without a lookup, so it cannot trigger the missing-id path.
      LinearLayout fragmentTotalGainPriceAnimationSample = (LinearLayout) rootView;

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded; the LinearLayout cast matches the one made for
      // fragmentTotalGainPriceAnimationSample above.
      return new FragmentTotalGainSampleBinding((LinearLayout) rootView, container,
          fragmentTotalGainPriceAnimationSample, retryButton);
    }
    // id here is either the container id or R.id.retryButton, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
