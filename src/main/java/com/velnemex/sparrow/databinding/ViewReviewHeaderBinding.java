/*
 * Binds view_review_header, which holds three title text views and a separator typed as plain
 * View. inflate adds the layout into a required parent and binds from it. bind finds the four
 * children in order and either returns a complete binding or throws an error naming the first
 * missing id.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Any view type with this id satisfies the lookup, because the field is plain View.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvTitlePrimary;

  @NonNull
  public final TextView tvTitleSecondary;

  @NonNull
  public final TextView tvTitleTertiary;

  private ViewReviewHeaderBinding(@NonNull View rootView, @NonNull View separator,
      @NonNull TextView tvTitlePrimary, @NonNull TextView tvTitleSecondary,
      @NonNull TextView tvTitleTertiary) {
    this.rootView = rootView;
    this.separator = separator;
    this.tvTitlePrimary = tvTitlePrimary;
    this.tvTitleSecondary = tvTitleSecondary;
    this.tvTitleTertiary = tvTitleTertiary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so the later lookups and getRoot both work on parent.
    inflater.inflate(R.layout.view_review_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReviewHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order is separator, tvTitlePrimary, tvTitleSecondary, tvTitleTertiary; for example, with
    // the secondary and tertiary titles both missing, the error names tvTitleSecondary.
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvTitlePrimary;
      TextView tvTitlePrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePrimary == null) {
        break missingId;
      }

      id = R.id.tvTitleSecondary;
      TextView tvTitleSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecondary == null) {
        break missingId;
      }

      id = R.id.tvTitleTertiary;
      TextView tvTitleTertiary = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTertiary == null) {
        break missingId;
      }

      return new ViewReviewHeaderBinding(rootView, separator, tvTitlePrimary, tvTitleSecondary,
          tvTitleTertiary);
    }
    // Only a break reaches this point; the stored id becomes a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
