/*
 * Gives typed access to the cashback browser screen. Its views are a web view, a top bar of type
 * UrlWebViewBar, a bottom bar of type CashbackWebViewBar, an overlay, a background, a cancel cross
 * and a container. inflate builds R.layout.activity_cashback_browser and passes its root to bind.
 * bind checks the seven children in order and builds the binding only if all are found. Otherwise
 * it throws an exception naming the first missing id. The root here is a FrameLayout, not a
 * ConstraintLayout.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.webview.BaseWebView;
import com.velnemex.features.commons.views.webview.bar.CashbackWebViewBar;
import com.velnemex.features.commons.views.webview.bar.UrlWebViewBar;

public final class ActivityCashbackBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View cashbackBrowserBackground;

  /**
   * findChildViewById returns whatever type is asked for, so a layout entry under this id that is
   * not a CashbackWebViewBar fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CashbackWebViewBar cashbackBrowserBottomWebViewBar;

  @NonNull
  public final ImageView cashbackBrowserCancelCross;

  @NonNull
  public final ConstraintLayout cashbackBrowserContainer;

  @NonNull
  public final View cashbackBrowserOverlayView;

  /**
   * Same rule as the bottom bar: the child under this id must really be a UrlWebViewBar.
   */
  @NonNull
  public final UrlWebViewBar cashbackBrowserTopWebViewBar;

  /**
   * Held as BaseWebView, the app's own web view type, so any subclass placed under this id in the
   * layout satisfies the assignment.
   */
  @NonNull
  public final BaseWebView cashbackBrowserWebView;

  /**
   * Private; bind calls it only once all seven lookups are non-null.
   */
  private ActivityCashbackBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull View cashbackBrowserBackground,
      @NonNull CashbackWebViewBar cashbackBrowserBottomWebViewBar,
      @NonNull ImageView cashbackBrowserCancelCross,
      @NonNull ConstraintLayout cashbackBrowserContainer,
      @NonNull View cashbackBrowserOverlayView,
      @NonNull UrlWebViewBar cashbackBrowserTopWebViewBar,
      @NonNull BaseWebView cashbackBrowserWebView) {
    this.rootView = rootView;
    this.cashbackBrowserBackground = cashbackBrowserBackground;
    this.cashbackBrowserBottomWebViewBar = cashbackBrowserBottomWebViewBar;
    this.cashbackBrowserCancelCross = cashbackBrowserCancelCross;
    this.cashbackBrowserContainer = cashbackBrowserContainer;
    this.cashbackBrowserOverlayView = cashbackBrowserOverlayView;
    this.cashbackBrowserTopWebViewBar = cashbackBrowserTopWebViewBar;
    this.cashbackBrowserWebView = cashbackBrowserWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout because bind casts the root to that class.
    return rootView;
  }

  @NonNull
  public static ActivityCashbackBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashbackBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here. A true attachToParent with a null
    // parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_cashback_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashbackBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Every break comes after an id assignment, so id is always set when the message code after
    // the block runs.
    missingId: {
      // Lookups stop at the first null. With several views absent, only the first in this order is
      // reported.
      id = R.id.cashbackBrowserBackground;
      View cashbackBrowserBackground = ViewBindings.findChildViewById(rootView, id);
      if (cashbackBrowserBackground == null) {
        break missingId;
      }

      id = R.id.cashbackBrowserBottomWebViewBar;
      CashbackWebViewBar cashbackBrowserBottomWebViewBar = ViewBindings.findChildViewById(rootView, id);
      if (cashbackBrowserBottomWebViewBar == null) {
        break missingId;
      }

      id = R.id.cashbackBrowserCancelCross;
      ImageView cashbackBrowserCancelCross = ViewBindings.findChildViewById(rootView, id);
      if (cashbackBrowserCancelCross == null) {
        break missingId;
      }

      id = R.id.cashbackBrowserContainer;
      ConstraintLayout cashbackBrowserContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashbackBrowserContainer == null) {
        break missingId;
      }

      id = R.id.cashbackBrowserOverlayView;
      View cashbackBrowserOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackBrowserOverlayView == null) {
        break missingId;
      }

      id = R.id.cashbackBrowserTopWebViewBar;
      UrlWebViewBar cashbackBrowserTopWebViewBar = ViewBindings.findChildViewById(rootView, id);
      if (cashbackBrowserTopWebViewBar == null) {
        break missingId;
      }

      id = R.id.cashbackBrowserWebView;
      BaseWebView cashbackBrowserWebView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackBrowserWebView == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws ClassCastException if the bound view is another layout
      // type. It happens only after all lookups passed.
      return new ActivityCashbackBrowserBinding((FrameLayout) rootView, cashbackBrowserBackground,
          cashbackBrowserBottomWebViewBar, cashbackBrowserCancelCross, cashbackBrowserContainer,
          cashbackBrowserOverlayView, cashbackBrowserTopWebViewBar, cashbackBrowserWebView);
    }
    // The failed id is turned into its resource name and the error is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
