/*
 * Binds the fragment_custom_loader_sample layout, exposing a CustomLoader and play and stop
 * buttons under a ConstraintLayout root. inflate produces the tree, and bind resolves the three
 * children in order, throwing on the first one that is missing.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.CustomLoader;

public final class FragmentCustomLoaderSampleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomLoader loader;

  public final Button playButton;

  public final Button stopButton;

  private FragmentCustomLoaderSampleBinding(ConstraintLayout rootView, CustomLoader loader,
      Button playButton, Button stopButton) {
    this.rootView = rootView;
    this.loader = loader;
    this.playButton = playButton;
    this.stopButton = stopButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCustomLoaderSampleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCustomLoaderSampleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. An attached inflate would return parent
    // instead of the layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_custom_loader_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCustomLoaderSampleBinding bind(View rootView) {
    int id;
    // The labeled block is left by break as soon as one lookup fails. Only a full run reaches the
    // return, so every public field of a returned binding is non-null.
    missingId: {
      id = R.id.loader;
      CustomLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.play_button;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.stop_button;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      return new FragmentCustomLoaderSampleBinding((ConstraintLayout) rootView, loader, playButton,
          stopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
