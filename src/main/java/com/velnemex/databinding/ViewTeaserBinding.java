/*
 * Holds typed references to the children of the teaser layout, whose root is a ConstraintLayout.
 * Both inflate methods end in bind, which looks up each required child by id under the given root
 * and throws when one is absent, so a returned binding always has every field set.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.actions.TeaserBottomSheet;
import com.velnemex.ui.feature.webview.view.VelnemexWebView;

public final class ViewTeaserBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView muteButton;

  @NonNull
  public final TeaserBottomSheet teaserBottomSheet;

  @NonNull
  public final ImageView teaserImage;

  @NonNull
  public final VideoView teaserVideo;

  @NonNull
  public final VelnemexWebView teaserWeb;

  private ViewTeaserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView muteButton,
      @NonNull TeaserBottomSheet teaserBottomSheet, @NonNull ImageView teaserImage,
      @NonNull VideoView teaserVideo, @NonNull VelnemexWebView teaserWeb) {
    this.rootView = rootView;
    this.muteButton = muteButton;
    this.teaserBottomSheet = teaserBottomSheet;
    this.teaserImage = teaserImage;
    this.teaserVideo = teaserVideo;
    this.teaserWeb = teaserWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned root is the layout's own root
    // rather than parent; parent still supplies layout params. attachToParent true needs a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeaserBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing;
    // views are checked in declaration order and only the first absent one is reported.
    missingId: {
      id = R.id.muteButton;
      ImageFilterView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.teaserBottomSheet;
      TeaserBottomSheet teaserBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (teaserBottomSheet == null) {
        break missingId;
      }

      id = R.id.teaserImage;
      ImageView teaserImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserImage == null) {
        break missingId;
      }

      id = R.id.teaserVideo;
      VideoView teaserVideo = ViewBindings.findChildViewById(rootView, id);
      if (teaserVideo == null) {
        break missingId;
      }

      id = R.id.teaserWeb;
      VelnemexWebView teaserWeb = ViewBindings.findChildViewById(rootView, id);
      if (teaserWeb == null) {
        break missingId;
      }

      return new ViewTeaserBinding((ConstraintLayout) rootView, muteButton, teaserBottomSheet,
          teaserImage, teaserVideo, teaserWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
