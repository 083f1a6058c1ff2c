/*
 * Exposes the selector layout's background, icon, value text and title as typed fields. inflate
 * adds the layout's content to the caller's parent and binds that parent, so getRoot returns the
 * container. bind looks up the four children by id in a fixed order. It throws a
 * NullPointerException naming the first one absent, and builds the binding only when all four
 * exist.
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

public final class ViewSparrowSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View selectorBackground;

  @NonNull
  public final ImageView selectorIcon;

  @NonNull
  public final TextView selectorTextView;

  @NonNull
  public final TextView selectorTitle;

  private ViewSparrowSelectorBinding(@NonNull View rootView,
      @NonNull View selectorBackground, @NonNull ImageView selectorIcon,
      @NonNull TextView selectorTextView, @NonNull TextView selectorTitle) {
    this.rootView = rootView;
    this.selectorBackground = selectorBackground;
    this.selectorIcon = selectorIcon;
    this.selectorTextView = selectorTextView;
    this.selectorTitle = selectorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSparrowSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a named exception; the annotation alone would let it through.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views end up under parent, which is why the lookups in bind search parent.
    inflater.inflate(R.layout.view_sparrow_selector, parent);
    return ViewSparrowSelectorBinding.bind(parent);
  }

  @NonNull
  public static ViewSparrowSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call, and id then names the id that was not
    // found.
    missingId: {
      id = R.id.selectorBackground;
      View selectorBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectorBackground == null) {
        break missingId;
      }

      id = R.id.selectorIcon;
      ImageView selectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectorIcon == null) {
        break missingId;
      }

      id = R.id.selectorTextView;
      TextView selectorTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectorTextView == null) {
        break missingId;
      }

      // Last check: if both the icon and the title are missing, the icon is reported, because its
      // lookup runs first.
      id = R.id.selectorTitle;
      TextView selectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectorTitle == null) {
        break missingId;
      }

      return new ViewSparrowSelectorBinding(rootView, selectorBackground, selectorIcon,
          selectorTextView, selectorTitle);
    }
    // The numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
