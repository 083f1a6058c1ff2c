/*
 * Binds the fragment_base_pre_opt_in layout, a ConstraintLayout root holding two guidelines,
 * authorize and dismiss buttons, an image and a title. The inflate overloads create the tree and
 * pass its root to bind, which resolves each child by id and returns a binding only when all six
 * are found. Callers reach the widgets through the public final fields and the root through
 * getRoot.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;
import com.velnemex.sparrow.atoms.VelnemexButton;

public final class FragmentBasePreOptInBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline endGuideline;

  public final VelnemexButton preOptInAuthorizeButton;

  public final VelnemexButton preOptInDismissButton;

  public final ImageView preOptInImageView;

  public final VelnemexTextView preOptInTitleTextView;

  public final Guideline startGuideline;

  private FragmentBasePreOptInBinding(ConstraintLayout rootView, Guideline endGuideline,
      VelnemexButton preOptInAuthorizeButton, VelnemexButton preOptInDismissButton,
      ImageView preOptInImageView, VelnemexTextView preOptInTitleTextView,
      Guideline startGuideline) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.preOptInAuthorizeButton = preOptInAuthorizeButton;
    this.preOptInDismissButton = preOptInDismissButton;
    this.preOptInImageView = preOptInImageView;
    this.preOptInTitleTextView = preOptInTitleTextView;
    this.startGuideline = startGuideline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBasePreOptInBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container and is
    // never attached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  public static FragmentBasePreOptInBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_pre_opt_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBasePreOptInBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // was missing. For example, if pre_opt_in_dismiss_button is absent, the two views already
    // found are dropped and the exception names that id.
    missingId: {
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.pre_opt_in_authorize_button;
      VelnemexButton preOptInAuthorizeButton = ViewBindings.findChildViewById(rootView, id);
      if (preOptInAuthorizeButton == null) {
        break missingId;
      }

      id = R.id.pre_opt_in_dismiss_button;
      VelnemexButton preOptInDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (preOptInDismissButton == null) {
        break missingId;
      }

      id = R.id.pre_opt_in_image_view;
      ImageView preOptInImageView = ViewBindings.findChildViewById(rootView, id);
      if (preOptInImageView == null) {
        break missingId;
      }

      id = R.id.pre_opt_in_title_text_view;
      VelnemexTextView preOptInTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (preOptInTitleTextView == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      return new FragmentBasePreOptInBinding((ConstraintLayout) rootView, endGuideline,
          preOptInAuthorizeButton, preOptInDismissButton, preOptInImageView, preOptInTitleTextView,
          startGuideline);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException instead if the id has no name in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
