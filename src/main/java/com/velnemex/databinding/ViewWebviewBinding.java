/*
 * Holds typed references to the eighteen children of the web view screen layout: guidelines, a
 * swipe refresh layout, the web view, a circular loader and a horizontal progress bar, an error
 * group with image, text and reload button, and toolbar icons. inflate adds the layout into a
 * required parent and binds against that parent, so the parent is the binding root. bind looks
 * each child up by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a binding never holds a null field.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.ui.feature.webview.view.SwipeCompatWebView;
import com.velnemex.features.commons.views.WebViewSwipeRefreshLayout;
import com.velnemex.ui.shared.view.CustomLoader;

public final class ViewWebviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View guidelineViewEnd;

  @NonNull
  public final View guidelineViewStart;

  @NonNull
  public final WebViewSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwipeCompatWebView webView;

  @NonNull
  public final CustomLoader webViewCircularProgressBar;

  @NonNull
  public final Group webViewErrorGroup;

  @NonNull
  public final ImageView webViewErrorImageView;

  @NonNull
  public final TextView webViewErrorTextView;

  @NonNull
  public final ProgressBar webViewHorizontalProgressBar;

  @NonNull
  public final PrimaryButton webViewReloadButton;

  @NonNull
  public final ImageView webViewToolbarBackImageView;

  @NonNull
  public final View webViewToolbarBackgroundView;

  @NonNull
  public final ImageView webViewToolbarBrowserImageView;

  @NonNull
  public final ImageView webViewToolbarForwardImageView;

  @NonNull
  public final Group webViewToolbarGroup;

  @NonNull
  public final ImageView webViewToolbarReloadImageView;

  /**
   * Many parameters share a type, such as the five ImageViews, so swapping two of them still
   * compiles but binds the wrong views; keep the order matching the call in bind.
   */
  private ViewWebviewBinding(@NonNull View rootView, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull View guidelineViewEnd,
      @NonNull View guidelineViewStart, @NonNull WebViewSwipeRefreshLayout swipeRefreshLayout,
      @NonNull SwipeCompatWebView webView,
      @NonNull CustomLoader webViewCircularProgressBar, @NonNull Group webViewErrorGroup,
      @NonNull ImageView webViewErrorImageView, @NonNull TextView webViewErrorTextView,
      @NonNull ProgressBar webViewHorizontalProgressBar,
      @NonNull PrimaryButton webViewReloadButton,
      @NonNull ImageView webViewToolbarBackImageView,
      @NonNull View webViewToolbarBackgroundView,
      @NonNull ImageView webViewToolbarBrowserImageView,
      @NonNull ImageView webViewToolbarForwardImageView, @NonNull Group webViewToolbarGroup,
      @NonNull ImageView webViewToolbarReloadImageView) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineViewEnd = guidelineViewEnd;
    this.guidelineViewStart = guidelineViewStart;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
    this.webViewCircularProgressBar = webViewCircularProgressBar;
    this.webViewErrorGroup = webViewErrorGroup;
    this.webViewErrorImageView = webViewErrorImageView;
    this.webViewErrorTextView = webViewErrorTextView;
    this.webViewHorizontalProgressBar = webViewHorizontalProgressBar;
    this.webViewReloadButton = webViewReloadButton;
    this.webViewToolbarBackImageView = webViewToolbarBackImageView;
    this.webViewToolbarBackgroundView = webViewToolbarBackgroundView;
    this.webViewToolbarBrowserImageView = webViewToolbarBrowserImageView;
    this.webViewToolbarForwardImageView = webViewToolbarForwardImageView;
    this.webViewToolbarGroup = webViewToolbarGroup;
    this.webViewToolbarReloadImageView = webViewToolbarReloadImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind, which for views made by inflate is the parent supplied
    // there.
    return rootView;
  }

  @NonNull
  public static ViewWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with the message
    // parent before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why the following bind
    // searches parent.
    inflater.inflate(R.layout.view_webview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break out of this block leaves id on the view
    // that was missing. For example, if the layout lacked webView and webViewReloadButton, the
    // search would stop at webView, sixth in order, and only its name would be reported.
    missingId: {
      id = R.id.guidelineEnd;
      // findChildViewById is generic, so a view found with this id but of another class throws
      // ClassCastException here rather than reaching the missing-view path.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineViewEnd;
      // guidelineViewEnd and guidelineViewStart are fetched as plain View, so their lookups can
      // only fail by absence, never by class.
      View guidelineViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineViewEnd == null) {
        break missingId;
      }

      id = R.id.guidelineViewStart;
      View guidelineViewStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineViewStart == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      WebViewSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      // The view with this id must be a SwipeCompatWebView or a subclass of it for this assignment
      // to succeed.
      SwipeCompatWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewCircularProgressBar;
      CustomLoader webViewCircularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewCircularProgressBar == null) {
        break missingId;
      }

      id = R.id.webViewErrorGroup;
      Group webViewErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (webViewErrorGroup == null) {
        break missingId;
      }

      id = R.id.webViewErrorImageView;
      ImageView webViewErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (webViewErrorImageView == null) {
        break missingId;
      }

      id = R.id.webViewErrorTextView;
      TextView webViewErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (webViewErrorTextView == null) {
        break missingId;
      }

      id = R.id.webViewHorizontalProgressBar;
      // The horizontal bar is a platform ProgressBar, while the circular one above is the
      // project's CustomLoader; each id must hold its own type.
      ProgressBar webViewHorizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewHorizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.webViewReloadButton;
      PrimaryButton webViewReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (webViewReloadButton == null) {
        break missingId;
      }

      id = R.id.webViewToolbarBackImageView;
      ImageView webViewToolbarBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbarBackImageView == null) {
        break missingId;
      }

      id = R.id.webViewToolbarBackgroundView;
      // Also a plain View, so its lookup cannot throw a ClassCastException.
      View webViewToolbarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbarBackgroundView == null) {
        break missingId;
      }

      id = R.id.webViewToolbarBrowserImageView;
      ImageView webViewToolbarBrowserImageView = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbarBrowserImageView == null) {
        break missingId;
      }

      id = R.id.webViewToolbarForwardImageView;
      ImageView webViewToolbarForwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbarForwardImageView == null) {
        break missingId;
      }

      id = R.id.webViewToolbarGroup;
      Group webViewToolbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbarGroup == null) {
        break missingId;
      }

      id = R.id.webViewToolbarReloadImageView;
      ImageView webViewToolbarReloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbarReloadImageView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new ViewWebviewBinding(rootView, guidelineEnd, guidelineStart, guidelineViewEnd,
          guidelineViewStart, swipeRefreshLayout, webView, webViewCircularProgressBar,
          webViewErrorGroup, webViewErrorImageView, webViewErrorTextView,
          webViewHorizontalProgressBar, webViewReloadButton, webViewToolbarBackImageView,
          webViewToolbarBackgroundView, webViewToolbarBrowserImageView,
          webViewToolbarForwardImageView, webViewToolbarGroup, webViewToolbarReloadImageView);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException type is kept for every missing view, so callers catching it see one
    // failure type whatever id is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
