/*
 * Binds the view_offer_tutorial_slide layout: an image, a subtitle and a title. inflate requires a
 * parent, inflates the slide into it and binds against that parent, which becomes getRoot. bind
 * looks up the image, then the subtitle, then the title, and throws an exception naming the first
 * one missing.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ViewOfferTutorialSlideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ViewOfferTutorialSlideBinding(@NonNull View rootView, @NonNull ImageView imageView,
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
  public static ViewOfferTutorialSlideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // A null parent is rejected here, because the slide's views need an existing container to be
      // placed in.
      throw new NullPointerException("parent");
    }
    // The views are attached to parent during inflation, which is why parent rather than a
    // separate root is passed to bind.
    inflater.inflate(R.layout.view_offer_tutorial_slide, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOfferTutorialSlideBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // id tracks the current lookup. For example, if only the title is missing, the image and
    // subtitle lookups succeed, id is R.id.title, and the message names it.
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

      // rootView is kept as a plain View, so the parent can be any ViewGroup.
      return new ViewOfferTutorialSlideBinding(rootView, imageView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
