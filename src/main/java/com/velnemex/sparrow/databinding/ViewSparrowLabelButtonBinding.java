/*
 * Binds the three child views of the label-button layout to typed fields, so callers reach them
 * without repeated id lookups. inflate puts the layout straight into a caller-supplied parent and
 * then binds that parent, so the binding's root is the container itself. bind looks up each child
 * by id beneath the given root in a fixed order and throws on the first one it cannot find, so a
 * binding either holds every view or is never created.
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

public final class ViewSparrowLabelButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView sparrowLabelButtonLeftIcon;

  @NonNull
  public final ImageView sparrowLabelButtonRightIcon;

  @NonNull
  public final TextView sparrowLabelButtonText;

  private ViewSparrowLabelButtonBinding(@NonNull View rootView,
      @NonNull ImageView sparrowLabelButtonLeftIcon, @NonNull ImageView sparrowLabelButtonRightIcon,
      @NonNull TextView sparrowLabelButtonText) {
    this.rootView = rootView;
    this.sparrowLabelButtonLeftIcon = sparrowLabelButtonLeftIcon;
    this.sparrowLabelButtonRightIcon = sparrowLabelButtonRightIcon;
    this.sparrowLabelButtonText = sparrowLabelButtonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSparrowLabelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime, so a null parent is rejected
    // here with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent itself
    // is what gets bound next.
    inflater.inflate(R.layout.view_sparrow_label_button, parent);
    return ViewSparrowLabelButtonBinding.bind(parent);
  }

  @NonNull
  public static ViewSparrowLabelButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a break leaves this block, id still
    // names the view that was missing.
    missingId: {
      id = R.id.sparrowLabelButtonLeftIcon;
      ImageView sparrowLabelButtonLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (sparrowLabelButtonLeftIcon == null) {
        break missingId;
      }

      id = R.id.sparrowLabelButtonRightIcon;
      ImageView sparrowLabelButtonRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (sparrowLabelButtonRightIcon == null) {
        break missingId;
      }

      id = R.id.sparrowLabelButtonText;
      TextView sparrowLabelButtonText = ViewBindings.findChildViewById(rootView, id);
      if (sparrowLabelButtonText == null) {
        break missingId;
      }

      return new ViewSparrowLabelButtonBinding(rootView, sparrowLabelButtonLeftIcon,
          sparrowLabelButtonRightIcon, sparrowLabelButtonText);
    }
    // getResourceName turns the numeric id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
