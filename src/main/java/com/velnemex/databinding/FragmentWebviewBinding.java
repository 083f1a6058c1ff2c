/*
 * Binds the fragment_webview layout to typed fields for its toolbar guideline, back image, header
 * and web view. Both inflate overloads lead to bind, which looks up the four children by id in
 * order and throws on the first one that is absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.ui.feature.webview.view.VelnemexWebView;
import com.velnemex.ui.shared.view.DeprecatedHeaderView;

public final class FragmentWebviewBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Guideline guideToolbarTop;

@NonNull
public final ImageView webViewBack;

@NonNull
public final DeprecatedHeaderView webViewHeaderView;

@NonNull
public final VelnemexWebView webviewActivityWebview;

/**
 * Called only from bind, once all four lookups have found their views.
 */
private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
    @NonNull Guideline guideToolbarTop, @NonNull ImageView webViewBack,
    @NonNull DeprecatedHeaderView webViewHeaderView,
    @NonNull VelnemexWebView webviewActivityWebview) {
  this.rootView = rootView;
  this.guideToolbarTop = guideToolbarTop;
  this.webViewBack = webViewBack;
  this.webViewHeaderView = webViewHeaderView;
  this.webviewActivityWebview = webviewActivityWebview;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent is used only for layout parameters, and attaching is done by addView below. That means
  // parent must be non-null when attachToParent is true.
  View root = inflater.inflate(R.layout.fragment_webview, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentWebviewBinding bind(@NonNull View rootView) {
  // Leaves the block at the first missing view, keeping its id for the error message.
  int id;
  // A missed lookup leaves the block by break, and id then names that view for the message after
  // the block.
  missingId: {
    id = R.id.guide_toolbar_top;
    Guideline guideToolbarTop = ViewBindings.findChildViewById(rootView, id);
    if (guideToolbarTop == null) {
      break missingId;
    }

    id = R.id.webViewBack;
    ImageView webViewBack = ViewBindings.findChildViewById(rootView, id);
    if (webViewBack == null) {
      break missingId;
    }

    id = R.id.webViewHeaderView;
    DeprecatedHeaderView webViewHeaderView = ViewBindings.findChildViewById(rootView, id);
    if (webViewHeaderView == null) {
      break missingId;
    }

    id = R.id.webviewActivityWebview;
    VelnemexWebView webviewActivityWebview = ViewBindings.findChildViewById(rootView, id);
    if (webviewActivityWebview == null) {
      break missingId;
    }

    // The root is cast to ConstraintLayout without a check. A root of another type throws
    // ClassCastException here even when all four children exist.
    return new FragmentWebviewBinding((ConstraintLayout) rootView, guideToolbarTop, webViewBack,
        webViewHeaderView, webviewActivityWebview);
  }
  // Builds the message from the resource entry name of the first missing id. For example, a
  // missing webViewBack gives a message ending in id/webViewBack.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
