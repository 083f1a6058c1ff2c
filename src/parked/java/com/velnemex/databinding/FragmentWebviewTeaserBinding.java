/*
 * Binds the fragment_webview_teaser layout, a ConstraintLayout root with a close button, an image
 * and a VelnemexWebView. Both inflate overloads end in bind, which fetches those three children by
 * id and reuses the root as teaserBaseMainLayout. It returns an immutable binding, or throws a
 * NullPointerException naming the first missing id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexWebView;
import com.velnemex.sparrow.atoms.VelnemexButton;

public final class FragmentWebviewTeaserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VelnemexButton closeTeaserButton;

  /**
   * The same ConstraintLayout object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout teaserBaseMainLayout;

  @NonNull
  public final ImageView teaserImageView;

  @NonNull
  public final VelnemexWebView teaserWebView;

  private FragmentWebviewTeaserBinding(@NonNull ConstraintLayout rootView,
      @NonNull VelnemexButton closeTeaserButton,
      @NonNull ConstraintLayout teaserBaseMainLayout, @NonNull ImageView teaserImageView,
      @NonNull VelnemexWebView teaserWebView) {
    this.rootView = rootView;
    this.closeTeaserButton = closeTeaserButton;
    this.teaserBaseMainLayout = teaserBaseMainLayout;
    this.teaserImageView = teaserImageView;
    this.teaserWebView = teaserWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root rather than parent; attaching, if requested, is
    // done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_webview_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewTeaserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeTeaserButton;
      VelnemexButton closeTeaserButton = ViewBindings.findChildViewById(rootView, id);
      if (closeTeaserButton == null) {
        break missingId;
      }

      // Assigned from the root without a lookup, so it never leads to the missing-id path; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout teaserBaseMainLayout = (ConstraintLayout) rootView;

      id = R.id.teaserImageView;
      ImageView teaserImageView = ViewBindings.findChildViewById(rootView, id);
      if (teaserImageView == null) {
        break missingId;
      }

      id = R.id.teaserWebView;
      VelnemexWebView teaserWebView = ViewBindings.findChildViewById(rootView, id);
      if (teaserWebView == null) {
        break missingId;
      }

      return new FragmentWebviewTeaserBinding((ConstraintLayout) rootView, closeTeaserButton,
          teaserBaseMainLayout, teaserImageView, teaserWebView);
    }
    // id names whichever of the three lookups returned null first; later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
