/*
 * Binds the button layout after merging it into a parent the caller supplies. inflate adds the
 * views to the parent and passes the parent to bind, so getRoot returns that parent. bind looks up
 * the icon and then the text view, and throws a NullPointerException carrying the resource name of
 * the first id it cannot find.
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
import com.velnemex.sparrow.atoms.VelnemexButtonTextView;

/**
 * Binding for view_velnemex_button, holding an icon and a VelnemexButtonTextView. Both must exist
 * under the root.
 */
public final class ViewVelnemexButtonBinding implements ViewBinding {
  /**
   * The parent handed to bind, not a view declared in the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView velnemexButtonIcon;

  @NonNull
  public final VelnemexButtonTextView velnemexButtonTextView;

  private ViewVelnemexButtonBinding(@NonNull View rootView, @NonNull ImageView velnemexButtonIcon,
      @NonNull VelnemexButtonTextView velnemexButtonTextView) {
    this.rootView = rootView;
    this.velnemexButtonIcon = velnemexButtonIcon;
    this.velnemexButtonTextView = velnemexButtonTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVelnemexButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly, so a null parent fails before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the views to that parent.
    inflater.inflate(R.layout.view_velnemex_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVelnemexButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The icon is checked first, so a layout missing both views reports velnemexButtonIcon.
    missingId: {
      id = R.id.velnemexButtonIcon;
      ImageView velnemexButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (velnemexButtonIcon == null) {
        break missingId;
      }

      // Typed as VelnemexButtonTextView. A plain TextView under this id fails with
      // ClassCastException instead of the missing-view error.
      id = R.id.velnemexButtonTextView;
      VelnemexButtonTextView velnemexButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (velnemexButtonTextView == null) {
        break missingId;
      }

      return new ViewVelnemexButtonBinding(rootView, velnemexButtonIcon, velnemexButtonTextView);
    }
    // Reached only after a break, when id holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
