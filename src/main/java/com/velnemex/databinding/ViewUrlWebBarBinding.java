/*
 * Holds typed references to the URL bar's group, refresh and secure icons and text view, found
 * under a parent that the layout is inflated straight into. inflate requires a parent and bind
 * requires all four views, failing with the name of the first id not found.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ViewUrlWebBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group urlWebViewBarGroup;

  @NonNull
  public final ImageView urlWebViewBarRefreshImageView;

  @NonNull
  public final ImageView urlWebViewBarSecureImageView;

  @NonNull
  public final TextView urlWebViewBarTextView;

  private ViewUrlWebBarBinding(@NonNull View rootView, @NonNull Group urlWebViewBarGroup,
      @NonNull ImageView urlWebViewBarRefreshImageView,
      @NonNull ImageView urlWebViewBarSecureImageView, @NonNull TextView urlWebViewBarTextView) {
    this.rootView = rootView;
    this.urlWebViewBarGroup = urlWebViewBarGroup;
    this.urlWebViewBarRefreshImageView = urlWebViewBarRefreshImageView;
    this.urlWebViewBarSecureImageView = urlWebViewBarSecureImageView;
    this.urlWebViewBarTextView = urlWebViewBarTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUrlWebBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_url_web_bar, parent);
    // Binds against parent because the layout was added into it, so getRoot returns parent, not a
    // new view.
    return bind(parent);
  }

  @NonNull
  public static ViewUrlWebBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each setting id first; a break leaves id on the missing view,
    // whose full resource name is put into the thrown NullPointerException.
    missingId: {
      id = R.id.urlWebViewBarGroup;
      // A view with this id but of another class fails with ClassCastException on assignment
      // rather than the missing-view exception.
      Group urlWebViewBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (urlWebViewBarGroup == null) {
        break missingId;
      }

      id = R.id.urlWebViewBarRefreshImageView;
      ImageView urlWebViewBarRefreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (urlWebViewBarRefreshImageView == null) {
        break missingId;
      }

      id = R.id.urlWebViewBarSecureImageView;
      ImageView urlWebViewBarSecureImageView = ViewBindings.findChildViewById(rootView, id);
      if (urlWebViewBarSecureImageView == null) {
        break missingId;
      }

      id = R.id.urlWebViewBarTextView;
      TextView urlWebViewBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlWebViewBarTextView == null) {
        break missingId;
      }

      return new ViewUrlWebBarBinding(rootView, urlWebViewBarGroup, urlWebViewBarRefreshImageView,
          urlWebViewBarSecureImageView, urlWebViewBarTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
