/*
 * Holds four ServiceConnectorView children of the service_connector_list layout under fixed
 * fields. Each inflate overload inflates the layout, optionally attaches it to a parent, and hands
 * the root to bind. bind finds the four children in numeric order and builds the binding only when
 * all are present. If any is missing, it throws and names that child's ID.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.actions.ServiceConnectorView;

public final class ServiceConnectorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ServiceConnectorView serviceConnector1;

  @NonNull
  public final ServiceConnectorView serviceConnector2;

  @NonNull
  public final ServiceConnectorView serviceConnector3;

  @NonNull
  public final ServiceConnectorView serviceConnector4;

  private ServiceConnectorListBinding(@NonNull LinearLayout rootView,
      @NonNull ServiceConnectorView serviceConnector1,
      @NonNull ServiceConnectorView serviceConnector2,
      @NonNull ServiceConnectorView serviceConnector3,
      @NonNull ServiceConnectorView serviceConnector4) {
    this.rootView = rootView;
    this.serviceConnector1 = serviceConnector1;
    this.serviceConnector2 = serviceConnector2;
    this.serviceConnector3 = serviceConnector3;
    this.serviceConnector4 = serviceConnector4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceConnectorListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceConnectorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root, which bind needs.
    // Attaching here instead would return the parent.
    View root = inflater.inflate(R.layout.service_connector_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceConnectorListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order. If serviceConnector3 is absent, 1 and 2 are found but
    // discarded, 4 is never searched, and id holds serviceConnector3's ID.
    missingId: {
      id = R.id.serviceConnector1;
      ServiceConnectorView serviceConnector1 = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnector1 == null) {
        break missingId;
      }

      id = R.id.serviceConnector2;
      ServiceConnectorView serviceConnector2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnector2 == null) {
        break missingId;
      }

      id = R.id.serviceConnector3;
      ServiceConnectorView serviceConnector3 = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnector3 == null) {
        break missingId;
      }

      id = R.id.serviceConnector4;
      ServiceConnectorView serviceConnector4 = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnector4 == null) {
        break missingId;
      }

      // The four views share one type, so the constructor matches them by position. Swapping two
      // arguments compiles but binds the wrong views.
      return new ServiceConnectorListBinding((LinearLayout) rootView, serviceConnector1,
          serviceConnector2, serviceConnector3, serviceConnector4);
    }
    // The exception message reports only the first missing ID, even when more than one child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
