/*
 * Binds the sparrow_switch layout, whose views are inflated straight into a parent supplied by the
 * caller rather than under a root of their own. inflate therefore requires a parent, attaches the
 * layout to it, and passes the parent itself to bind, so getRoot returns that parent. bind finds
 * the SwitchCompat and then the TextView under rootView, and it throws with the name of the first
 * id it cannot find.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class SparrowSwitchBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container received the inflated views, not a view
   * defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat sparrowSwitchSwitch;

  @NonNull
  public final TextView sparrowSwitchTextView;

  private SparrowSwitchBinding(@NonNull View rootView, @NonNull SwitchCompat sparrowSwitchSwitch,
      @NonNull TextView sparrowSwitchTextView) {
    this.rootView = rootView;
    this.sparrowSwitchSwitch = sparrowSwitchSwitch;
    this.sparrowSwitchTextView = sparrowSwitchTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SparrowSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails fast with a named exception before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views end up inside
    // parent and the returned view is not needed.
    inflater.inflate(R.layout.sparrow_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static SparrowSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A missing switch stops the search before the TextView is checked, so only one missing id is
    // ever reported.
    missingId: {
      id = R.id.sparrowSwitchSwitch;
      SwitchCompat sparrowSwitchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sparrowSwitchSwitch == null) {
        break missingId;
      }

      id = R.id.sparrowSwitchTextView;
      TextView sparrowSwitchTextView = ViewBindings.findChildViewById(rootView, id);
      if (sparrowSwitchTextView == null) {
        break missingId;
      }

      // rootView is not cast, so any View that holds both ids beneath it can be bound.
      return new SparrowSwitchBinding(rootView, sparrowSwitchSwitch, sparrowSwitchTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
