/*
 * Holds the views of the activity_paypal_connect layout. inflate builds the layout without
 * attaching it, adds it to the parent by hand when asked, and passes the root to bind. bind looks
 * up the cancel cross, navigation bar, URL bar and web view in that order and builds the binding
 * only when all four exist. Otherwise it throws with the resource name of the first one missing.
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
import com.velnemex.ui.feature.paypalConnect.view.PaypalConnectWebView;
import com.velnemex.ui.feature.webview.view.UrlWebViewBar;
import com.velnemex.ui.feature.webview.view.WebViewNavBar;

public final class ActivityPaypalConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView paypalConnectCancelCross;

  @NonNull
  public final WebViewNavBar paypalConnectNavBar;

  @NonNull
  public final UrlWebViewBar paypalConnectUrlBar;

  @NonNull
  public final PaypalConnectWebView paypalConnectWebView;

  /**
   * Private, and bind is the only caller, after all four lookups succeed.
   */
  private ActivityPaypalConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView paypalConnectCancelCross, @NonNull WebViewNavBar paypalConnectNavBar,
      @NonNull UrlWebViewBar paypalConnectUrlBar,
      @NonNull PaypalConnectWebView paypalConnectWebView) {
    this.rootView = rootView;
    this.paypalConnectCancelCross = paypalConnectCancelCross;
    this.paypalConnectNavBar = paypalConnectNavBar;
    this.paypalConnectUrlBar = paypalConnectUrlBar;
    this.paypalConnectWebView = paypalConnectWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaypalConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaypalConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params; with attachToParent true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_paypal_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaypalConnectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing; the cancel
      // cross is checked first.
      id = R.id.paypalConnectCancelCross;
      ImageView paypalConnectCancelCross = ViewBindings.findChildViewById(rootView, id);
      if (paypalConnectCancelCross == null) {
        break missingId;
      }

      id = R.id.paypalConnectNavBar;
      WebViewNavBar paypalConnectNavBar = ViewBindings.findChildViewById(rootView, id);
      if (paypalConnectNavBar == null) {
        break missingId;
      }

      id = R.id.paypalConnectUrlBar;
      UrlWebViewBar paypalConnectUrlBar = ViewBindings.findChildViewById(rootView, id);
      if (paypalConnectUrlBar == null) {
        break missingId;
      }

      id = R.id.paypalConnectWebView;
      PaypalConnectWebView paypalConnectWebView = ViewBindings.findChildViewById(rootView, id);
      if (paypalConnectWebView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of a different type throws
      // ClassCastException.
      return new ActivityPaypalConnectBinding((ConstraintLayout) rootView, paypalConnectCancelCross,
          paypalConnectNavBar, paypalConnectUrlBar, paypalConnectWebView);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
