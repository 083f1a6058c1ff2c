/*
 * Wraps the fragment_admin_nodes_validity_check layout in a binding that holds its ScrollView root
 * and the errorLinearLayout child. inflate builds the view tree and hands it to bind, which looks
 * up the child and fails fast if it is absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class FragmentAdminNodesValidityCheckBinding implements ViewBinding {
  private final ScrollView rootView;

  public final LinearLayout errorLinearLayout;

  private FragmentAdminNodesValidityCheckBinding(ScrollView rootView,
      LinearLayout errorLinearLayout) {
    this.rootView = rootView;
    this.errorLinearLayout = errorLinearLayout;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentAdminNodesValidityCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAdminNodesValidityCheckBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards, so bind always
    // receives the layout's own root rather than parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_admin_nodes_validity_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAdminNodesValidityCheckBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.errorLinearLayout;
      LinearLayout errorLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLinearLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentAdminNodesValidityCheckBinding((ScrollView) rootView, errorLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
