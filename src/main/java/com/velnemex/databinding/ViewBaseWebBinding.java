/*
 * Holds typed references to the web view, the two progress bars and the error image and text of
 * the view_base_web layout. inflate adds the layout's views directly into a given parent and
 * passes that parent to bind. bind finds each child by id and builds the holder only if all five
 * are present; otherwise it throws, naming the first id it could not find.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ViewBaseWebBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind, which is the container the views
   * were found in rather than a view this layout creates itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WebView baseWebView;

  @NonNull
  public final ProgressBar baseWebViewCircularProgressBar;

  @NonNull
  public final ImageView baseWebViewErrorImageView;

  @NonNull
  public final TextView baseWebViewErrorTextView;

  @NonNull
  public final ProgressBar baseWebViewHorizontalProgressBar;

  private ViewBaseWebBinding(@NonNull View rootView, @NonNull WebView baseWebView,
      @NonNull ProgressBar baseWebViewCircularProgressBar,
      @NonNull ImageView baseWebViewErrorImageView, @NonNull TextView baseWebViewErrorTextView,
      @NonNull ProgressBar baseWebViewHorizontalProgressBar) {
    this.rootView = rootView;
    this.baseWebView = baseWebView;
    this.baseWebViewCircularProgressBar = baseWebViewCircularProgressBar;
    this.baseWebViewErrorImageView = baseWebViewErrorImageView;
    this.baseWebViewErrorTextView = baseWebViewErrorTextView;
    this.baseWebViewHorizontalProgressBar = baseWebViewHorizontalProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException naming the argument, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent; the returned view is
    // ignored and parent itself becomes the binding root.
    inflater.inflate(R.layout.view_base_web, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBaseWebBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, it still holds the id that failed; lookups
    // run in a fixed order, so if both the web view and a progress bar are missing, only the web
    // view is reported.
    missingId: {
      id = R.id.baseWebView;
      WebView baseWebView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebView == null) {
        break missingId;
      }

      id = R.id.baseWebViewCircularProgressBar;
      ProgressBar baseWebViewCircularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (baseWebViewCircularProgressBar == null) {
        break missingId;
      }

      id = R.id.baseWebViewErrorImageView;
      ImageView baseWebViewErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebViewErrorImageView == null) {
        break missingId;
      }

      id = R.id.baseWebViewErrorTextView;
      TextView baseWebViewErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebViewErrorTextView == null) {
        break missingId;
      }

      id = R.id.baseWebViewHorizontalProgressBar;
      ProgressBar baseWebViewHorizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (baseWebViewHorizontalProgressBar == null) {
        break missingId;
      }

      return new ViewBaseWebBinding(rootView, baseWebView, baseWebViewCircularProgressBar,
          baseWebViewErrorImageView, baseWebViewErrorTextView, baseWebViewHorizontalProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
