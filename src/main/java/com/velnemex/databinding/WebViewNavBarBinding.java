/*
 * Holds typed references to the back and forward icons of the web view navigation bar. inflate
 * adds the layout into a required parent and binds against it, and bind throws a
 * NullPointerException naming the first of the two icons it cannot find.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class WebViewNavBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView webViewNavBarBackImageView;

  @NonNull
  public final ImageView webViewNavBarForwardImageView;

  private WebViewNavBarBinding(@NonNull View rootView,
      @NonNull ImageView webViewNavBarBackImageView,
      @NonNull ImageView webViewNavBarForwardImageView) {
    this.rootView = rootView;
    this.webViewNavBarBackImageView = webViewNavBarBackImageView;
    this.webViewNavBarForwardImageView = webViewNavBarForwardImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, as @NonNull is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.web_view_nav_bar, parent);
    // parent is the root to search because the two-argument inflate attached the views to it.
    return bind(parent);
  }

  @NonNull
  public static WebViewNavBarBinding bind(@NonNull View rootView) {
    int id;
    // If both icons are absent, the back icon is reported, since id is set to each id just before
    // its lookup.
    missingId: {
      id = R.id.webViewNavBarBackImageView;
      ImageView webViewNavBarBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (webViewNavBarBackImageView == null) {
        break missingId;
      }

      id = R.id.webViewNavBarForwardImageView;
      ImageView webViewNavBarForwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (webViewNavBarForwardImageView == null) {
        break missingId;
      }

      return new WebViewNavBarBinding(rootView, webViewNavBarBackImageView,
          webViewNavBarForwardImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
