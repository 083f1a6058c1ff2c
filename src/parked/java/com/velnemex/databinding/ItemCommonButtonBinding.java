/*
 * Connects the item_common_button layout to typed fields. Either inflate overload builds the tree
 * and passes its root to bind, which finds help_center_redirection among the root's descendants
 * and returns a binding holding both views. A missing view ends in a NullPointerException naming
 * the id, never a half-filled binding.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.VelnemexButtonTextView;

/**
 * Binding for item_common_button. help_center_redirection must be present below a LinearLayout
 * root, as a VelnemexButtonTextView.
 */
public final class ItemCommonButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VelnemexButtonTextView helpCenterRedirection;

  private ItemCommonButtonBinding(@NonNull LinearLayout rootView,
      @NonNull VelnemexButtonTextView helpCenterRedirection) {
    this.rootView = rootView;
    this.helpCenterRedirection = helpCenterRedirection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.help_center_redirection;
      VelnemexButtonTextView helpCenterRedirection = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterRedirection == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new ItemCommonButtonBinding((LinearLayout) rootView, helpCenterRedirection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
