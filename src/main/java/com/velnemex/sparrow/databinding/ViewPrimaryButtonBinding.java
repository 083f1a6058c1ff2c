/*
 * Binds the view_primary_button layout to typed fields: a left icon, a right icon and a text
 * label. inflate adds the layout's views into a container the caller supplies and passes that
 * container to bind. bind looks up each child by id and either builds the binding or throws an
 * error naming the first view it cannot find. The binding keeps no state beyond these final
 * references.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewPrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView primaryButtonLeftIcon;

  @NonNull
  public final ImageView primaryButtonRightIcon;

  @NonNull
  public final TextView primaryButtonTextView;

  private ViewPrimaryButtonBinding(@NonNull View rootView, @NonNull ImageView primaryButtonLeftIcon,
      @NonNull ImageView primaryButtonRightIcon, @NonNull TextView primaryButtonTextView) {
    this.rootView = rootView;
    this.primaryButtonLeftIcon = primaryButtonLeftIcon;
    this.primaryButtonRightIcon = primaryButtonRightIcon;
    this.primaryButtonTextView = primaryButtonTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so its return value is not
    // needed; bind then searches from parent, which also becomes the binding's root.
    inflater.inflate(R.layout.view_primary_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPrimaryButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id; the return
    // inside the block runs only when all three lookups succeed.
    missingId: {
      id = R.id.primaryButtonLeftIcon;
      ImageView primaryButtonLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonLeftIcon == null) {
        break missingId;
      }

      id = R.id.primaryButtonRightIcon;
      ImageView primaryButtonRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonRightIcon == null) {
        break missingId;
      }

      id = R.id.primaryButtonTextView;
      TextView primaryButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonTextView == null) {
        break missingId;
      }

      return new ViewPrimaryButtonBinding(rootView, primaryButtonLeftIcon, primaryButtonRightIcon,
          primaryButtonTextView);
    }
    // Example: if the left icon is found but the right one is not, id is
    // R.id.primaryButtonRightIcon here, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
