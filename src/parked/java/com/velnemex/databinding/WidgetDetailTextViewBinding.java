/*
 * Binds the widget_detail_text_view layout, whose two images and two VelnemexTextViews are
 * inflated directly into a required parent. inflate attaches the views to that parent and binds
 * from it, so getRoot returns the parent rather than a layout root. bind looks up the bottom
 * image, description, heading and top image by id in that order and builds the binding only when
 * all four exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

import java.util.Objects;

public final class WidgetDetailTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bottomImageView;

  @NonNull
  public final VelnemexTextView descriptionTextView;

  @NonNull
  public final VelnemexTextView headingTextView;

  @NonNull
  public final ImageView topImageView;

  private WidgetDetailTextViewBinding(@NonNull View rootView, @NonNull ImageView bottomImageView,
      @NonNull VelnemexTextView descriptionTextView, @NonNull VelnemexTextView headingTextView,
      @NonNull ImageView topImageView) {
    this.rootView = rootView;
    this.bottomImageView = bottomImageView;
    this.descriptionTextView = descriptionTextView;
    this.headingTextView = headingTextView;
    this.topImageView = topImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views land directly in parent, and bind searches parent for them, which is why parent
    // cannot be null.
    inflater.inflate(R.layout.widget_detail_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetDetailTextViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id set to the id just searched; for example, if
    // bottomImageView and descriptionTextView exist but headingTextView does not, the message
    // names headingTextView and topImageView is never checked.
    missingId: {
      id = R.id.bottomImageView;
      ImageView bottomImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      VelnemexTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.headingTextView;
      VelnemexTextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.topImageView;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every public field of the binding is
      // non-null.
      return new WidgetDetailTextViewBinding(rootView, bottomImageView, descriptionTextView,
          headingTextView, topImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
