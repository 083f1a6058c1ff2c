/*
 * Binds the views of progress_layout, a circular progress indicator and a text, which are inflated
 * straight into a given parent rather than under a root of their own.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velnemex.R;

public final class ProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircularProgressIndicator loader;

  @NonNull
  public final TextView loadingText;

  private ProgressLayoutBinding(@NonNull View rootView, @NonNull CircularProgressIndicator loader,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loader = loader;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required at run time as well as by annotation, because the layout is attached to
    // it and the parent then serves as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, and bind then searches parent, so
    // getRoot returns that parent.
    inflater.inflate(R.layout.progress_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loader;
      CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new ProgressLayoutBinding(rootView, loader, loadingText);
    }
    // id holds whichever of loader or loadingText was not found first, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
