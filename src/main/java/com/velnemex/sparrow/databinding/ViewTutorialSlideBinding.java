/*
 * Binds a tutorial slide's image, subtitle and title views to typed fields. inflate adds the
 * layout's content to a required parent and binds that parent, so the parent is the root. bind
 * looks up the three ids in a fixed order and throws on the first one missing, naming it by
 * resource name.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewTutorialSlideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ViewTutorialSlideBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialSlideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime null check, since the @NonNull annotation does not reject null itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached to parent here, which is why parent is bound afterwards.
    inflater.inflate(R.layout.view_tutorial_slide, parent);
    return ViewTutorialSlideBinding.bind(parent);
  }

  @NonNull
  public static ViewTutorialSlideBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the id whose lookup failed, for use in the message below.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewTutorialSlideBinding(rootView, imageView, subtitle, title);
    }
    // If subtitle and title are both absent, subtitle is reported, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
