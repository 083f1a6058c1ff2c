/*
 * Binds the video_widget layout to its LinearLayout root and a VideoViewWidget child. bind casts
 * the root once for videoViewLayout, then looks up video_view_teaser and throws with that id's
 * name if it is missing, so the returned holder carries both views.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VideoViewWidget;

public final class VideoWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one cast root.
   */
  @NonNull
  public final LinearLayout videoViewLayout;

  @NonNull
  public final VideoViewWidget videoViewTeaser;

  private VideoWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout videoViewLayout,
      @NonNull VideoViewWidget videoViewTeaser) {
    this.rootView = rootView;
    this.videoViewLayout = videoViewLayout;
    this.videoViewTeaser = videoViewTeaser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWidgetBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      // This cast comes before any id is assigned, so a wrong root type throws ClassCastException
      // here rather than reaching the missing-id message.
      LinearLayout videoViewLayout = (LinearLayout) rootView;

      id = R.id.video_view_teaser;
      VideoViewWidget videoViewTeaser = ViewBindings.findChildViewById(rootView, id);
      if (videoViewTeaser == null) {
        break missingId;
      }

      return new VideoWidgetBinding((LinearLayout) rootView, videoViewLayout, videoViewTeaser);
    }
    // Only video_view_teaser can be missing, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
