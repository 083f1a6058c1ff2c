/*
 * Typed holder for a header image and a SparrowTabView found under a root. inflate attaches the
 * layout directly into the given parent and binds that parent. bind looks up both views in order
 * and throws, naming the first missing id.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.views.SparrowTabView;

import java.util.Objects;

public final class SparrowTabWithHeaderLayoutBinding implements ViewBinding {
  /**
   * When built through inflate, this is the caller's parent, which may also hold views other than
   * this layout's.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final SparrowTabView sparrowTabView;

  private SparrowTabWithHeaderLayoutBinding(@NonNull View rootView,
      @NonNull ImageView headerImage, @NonNull SparrowTabView sparrowTabView) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.sparrowTabView = sparrowTabView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected before inflating, because the layout is attached into it and it is
   * then used as the lookup root.
   */
  @NonNull
  public static SparrowTabWithHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.sparrow_tab_with_header_layout, parent);
    return bind(parent);
  }

  /**
   * The header image is checked first, so if both views are missing, the exception names the
   * header image.
   */
  @NonNull
  public static SparrowTabWithHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.sparrowTabView;
      SparrowTabView sparrowTabView = ViewBindings.findChildViewById(rootView, id);
      if (sparrowTabView == null) {
        break missingId;
      }

      return new SparrowTabWithHeaderLayoutBinding(rootView, headerImage, sparrowTabView);
    }
    // Reached only by a break. id holds the failed lookup, and its resource name is put into the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
