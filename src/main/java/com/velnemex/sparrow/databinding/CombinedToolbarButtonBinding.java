/*
 * Binds a layout that is inflated straight into an existing parent instead of having a root of its
 * own. inflate adds the views of R.layout.combined_toolbar_button to the parent and then calls
 * bind on that parent. So rootView is the parent, and the two toolbar buttons are found among its
 * children.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.actions.ToolbarButton;

public final class CombinedToolbarButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ToolbarButton firstToolbarButton;

  @NonNull
  public final ToolbarButton secondToolbarButton;

  private CombinedToolbarButtonBinding(@NonNull View rootView,
      @NonNull ToolbarButton firstToolbarButton, @NonNull ToolbarButton secondToolbarButton) {
    this.rootView = rootView;
    this.firstToolbarButton = firstToolbarButton;
    this.secondToolbarButton = secondToolbarButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument or attachToParent overload, so this layout can only be used by
   * inflating it into a parent.
   */
  @NonNull
  public static CombinedToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check makes a null parent fail with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why bind gets parent
    // as its root.
    inflater.inflate(R.layout.combined_toolbar_button, parent);
    return bind(parent);
  }

  @NonNull
  public static CombinedToolbarButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.firstToolbarButton;
      ToolbarButton firstToolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (firstToolbarButton == null) {
        break missingId;
      }

      id = R.id.secondToolbarButton;
      ToolbarButton secondToolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (secondToolbarButton == null) {
        break missingId;
      }

      return new CombinedToolbarButtonBinding(rootView, firstToolbarButton, secondToolbarButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
