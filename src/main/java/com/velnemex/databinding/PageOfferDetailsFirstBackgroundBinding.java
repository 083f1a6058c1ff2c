/*
 * Binds the page_offer_details_first_background layout by either inflating it or taking an
 * existing view tree, finding its three required Guideline children by id, and wrapping them with
 * the ConstraintLayout root in an immutable holder. Both inflate overloads end in bind, so every
 * instance goes through the same lookup. A missing child stops construction with a
 * NullPointerException that names that id, so no holder with null fields is ever returned.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class PageOfferDetailsFirstBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideBackgroundEnd;

  @NonNull
  public final Guideline guideBackgroundStart;

  @NonNull
  public final Guideline guideBackgroundTop;

  /**
   * Private, so instances come only from bind, and only after all three guidelines have been
   * found.
   */
  private PageOfferDetailsFirstBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBackgroundEnd, @NonNull Guideline guideBackgroundStart,
      @NonNull Guideline guideBackgroundTop) {
    this.rootView = rootView;
    this.guideBackgroundEnd = guideBackgroundEnd;
    this.guideBackgroundStart = guideBackgroundStart;
    this.guideBackgroundTop = guideBackgroundTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOfferDetailsFirstBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOfferDetailsFirstBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is set, then adds the root itself;
    // parent still supplies layout params, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.page_offer_details_first_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOfferDetailsFirstBackgroundBinding bind(@NonNull View rootView) {
    // Resolve each required child view; id keeps the first one that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with id still holding the child that was not found; if only the start guideline is
    // absent, id is R.id.guide_background_start.
    missingId: {
      id = R.id.guide_background_end;
      Guideline guideBackgroundEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideBackgroundEnd == null) {
        break missingId;
      }

      id = R.id.guide_background_start;
      Guideline guideBackgroundStart = ViewBindings.findChildViewById(rootView, id);
      if (guideBackgroundStart == null) {
        break missingId;
      }

      id = R.id.guide_background_top;
      Guideline guideBackgroundTop = ViewBindings.findChildViewById(rootView, id);
      if (guideBackgroundTop == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PageOfferDetailsFirstBackgroundBinding((ConstraintLayout) rootView,
          guideBackgroundEnd, guideBackgroundStart, guideBackgroundTop);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
