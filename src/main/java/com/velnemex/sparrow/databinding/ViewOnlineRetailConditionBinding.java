/*
 * Holds typed references to the list and title text views of the view_online_retail_condition
 * layout, which is inflated straight into a caller's container. inflate requires a non-null
 * parent, adds the layout's views to it, and binds against that parent, so getRoot returns the
 * container. bind checks the list view before the title view and throws a NullPointerException
 * naming whichever ID it fails on first.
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

import java.util.Objects;

public final class ViewOnlineRetailConditionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView onlineRetailConditionsListTextView;

  @NonNull
  public final TextView onlineRetailConditionsTitleTextView;

  private ViewOnlineRetailConditionBinding(@NonNull View rootView,
      @NonNull TextView onlineRetailConditionsListTextView,
      @NonNull TextView onlineRetailConditionsTitleTextView) {
    this.rootView = rootView;
    this.onlineRetailConditionsListTextView = onlineRetailConditionsListTextView;
    this.onlineRetailConditionsTitleTextView = onlineRetailConditionsTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnlineRetailConditionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // bind then searches the whole parent, not just the views added here, so other children of
    // parent that carry the same IDs could be picked up instead of the new ones.
    inflater.inflate(R.layout.view_online_retail_condition, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOnlineRetailConditionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that after a break it names the view that was not found.
    // With both views missing, the message names the list view, since it is checked first.
    missingId: {
      id = R.id.onlineRetailConditionsListTextView;
      TextView onlineRetailConditionsListTextView = ViewBindings.findChildViewById(rootView, id);
      if (onlineRetailConditionsListTextView == null) {
        break missingId;
      }

      id = R.id.onlineRetailConditionsTitleTextView;
      TextView onlineRetailConditionsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (onlineRetailConditionsTitleTextView == null) {
        break missingId;
      }

      return new ViewOnlineRetailConditionBinding(rootView, onlineRetailConditionsListTextView,
          onlineRetailConditionsTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
