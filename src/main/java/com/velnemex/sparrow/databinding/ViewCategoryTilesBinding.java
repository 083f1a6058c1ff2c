/*
 * Binds the view_category_tiles layout, whose views are inflated straight into a required parent,
 * and that parent becomes the binding's root. bind looks up three TextViews under rootView in a
 * fixed order: counter, then description, then title. It throws with the name of the first one
 * missing, and builds the binding only when all three exist.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewCategoryTilesBinding implements ViewBinding {
  /**
   * Plain View because it is the caller's container, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private ViewCategoryTilesBinding(@NonNull View rootView, @NonNull TextView counter,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryTilesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the three TextViews end up
    // inside parent and the returned view is not needed.
    inflater.inflate(R.layout.view_category_tiles, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCategoryTilesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If counter is found but description is not, the search stops there, title is never checked,
    // and the message names R.id.description.
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View that holds all three ids beneath it can be bound.
      return new ViewCategoryTilesBinding(rootView, counter, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
