/*
 * Holds typed references to the views of the zoom_image_alert_pop_up layout: a zoomable PhotoView
 * image, a back ImageView, a toolbar Guideline, and a horizontal scroll container holding a
 * LinearLayout of sliders. inflate creates the layout and calls bind. bind resolves each child id
 * in turn and either returns the holder or throws, naming the first id it could not find. The root
 * must be a ConstraintLayout, because bind casts it to that type.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.velnemex.R;

public final class ZoomImageAlertPopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView alertImage;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Guideline guideToolbarTop;

  @NonNull
  public final HorizontalScrollView scrollContainer;

  @NonNull
  public final LinearLayout slidersContainer;

  private ZoomImageAlertPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView alertImage, @NonNull ImageView back, @NonNull Guideline guideToolbarTop,
      @NonNull HorizontalScrollView scrollContainer, @NonNull LinearLayout slidersContainer) {
    this.rootView = rootView;
    this.alertImage = alertImage;
    this.back = back;
    this.guideToolbarTop = guideToolbarTop;
    this.scrollContainer = scrollContainer;
    this.slidersContainer = slidersContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomImageAlertPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomImageAlertPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent layout params still apply; addView attaches it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.zoom_image_alert_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomImageAlertPopUpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: alertImage, back, guide_toolbar_top, scrollContainer,
    // slidersContainer. The first null breaks out with id left on that entry, so if both back and
    // slidersContainer are missing, the message names back only.
    missingId: {
      id = R.id.alertImage;
      PhotoView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.guide_toolbar_top;
      Guideline guideToolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (guideToolbarTop == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      HorizontalScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.slidersContainer;
      LinearLayout slidersContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidersContainer == null) {
        break missingId;
      }

      // Reached only when all five children were found, so every public field is non-null.
      return new ZoomImageAlertPopUpBinding((ConstraintLayout) rootView, alertImage, back,
          guideToolbarTop, scrollContainer, slidersContainer);
    }
    // Converts the missing int id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
