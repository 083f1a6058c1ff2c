/*
 * Collects five child views of the more/less text layout into final fields for direct use. inflate
 * puts the layout's contents into the given parent and binds that parent as the root, while bind
 * alone can wrap any view that already contains those children. The lookups run in a fixed order
 * and stop at the first missing id, which is then reported by its resource name.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewMoreLessTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final TextView tvLessText;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvMoreText;

  @NonNull
  public final TextView tvSecondary;

  private ViewMoreLessTextBinding(@NonNull View rootView, @NonNull LinearLayout extraContainer,
      @NonNull TextView tvLessText, @NonNull TextView tvMain, @NonNull TextView tvMoreText,
      @NonNull TextView tvSecondary) {
    this.rootView = rootView;
    this.extraContainer = extraContainer;
    this.tvLessText = tvLessText;
    this.tvMain = tvMain;
    this.tvMoreText = tvMoreText;
    this.tvSecondary = tvSecondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreLessTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since the annotation does not
    // enforce it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_more_less_text, parent);
    // The parent, not the inflated result, is bound, so getRoot returns the caller's own
    // container.
    return bind(parent);
  }

  @NonNull
  public static ViewMoreLessTextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    // Any missing view jumps past the return to the exception below.
    missingId: {
      id = R.id.extraContainer;
      LinearLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraContainer == null) {
        break missingId;
      }

      id = R.id.tvLessText;
      TextView tvLessText = ViewBindings.findChildViewById(rootView, id);
      if (tvLessText == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tvMoreText;
      TextView tvMoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreText == null) {
        break missingId;
      }

      id = R.id.tvSecondary;
      TextView tvSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondary == null) {
        break missingId;
      }

      return new ViewMoreLessTextBinding(rootView, extraContainer, tvLessText, tvMain, tvMoreText,
          tvSecondary);
    }
    // Reports the first missing view in lookup order; for example, with tvMain absent, tvMoreText
    // and tvSecondary are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
