/*
 * Exposes the empty clipping list's image, footnote text, three step texts and two guidelines as
 * typed fields. inflate does not bind a root of its own. It adds the layout's content into a
 * required parent and binds that parent, so getRoot returns the caller's container. bind resolves
 * the seven children in a fixed order and throws on the first absent one. That means every field
 * of a constructed instance is non-null.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewEmptyClippingListBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any container, including the parent handed to
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView emptyClippingFootnoteTextView;

  @NonNull
  public final ImageView emptyClippingListImageView;

  @NonNull
  public final TextView emptyClippingStateStep1TextView;

  @NonNull
  public final TextView emptyClippingStateStep2TextView;

  @NonNull
  public final TextView emptyClippingStateStep3TextView;

  @NonNull
  public final Guideline footnoteGuideline;

  @NonNull
  public final Guideline rightGuideline;

  private ViewEmptyClippingListBinding(@NonNull final View rootView,
      @NonNull final TextView emptyClippingFootnoteTextView,
      @NonNull final ImageView emptyClippingListImageView,
      @NonNull final TextView emptyClippingStateStep1TextView,
      @NonNull final TextView emptyClippingStateStep2TextView,
      @NonNull final TextView emptyClippingStateStep3TextView,
      @NonNull final Guideline footnoteGuideline, @NonNull final Guideline rightGuideline) {
    this.rootView = rootView;
    this.emptyClippingFootnoteTextView = emptyClippingFootnoteTextView;
    this.emptyClippingListImageView = emptyClippingListImageView;
    this.emptyClippingStateStep1TextView = emptyClippingStateStep1TextView;
    this.emptyClippingStateStep2TextView = emptyClippingStateStep2TextView;
    this.emptyClippingStateStep3TextView = emptyClippingStateStep3TextView;
    this.footnoteGuideline = footnoteGuideline;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyClippingListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a message naming it. Without a parent the content would
    // attach nowhere, and bind would then be handed null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent when parent is non-null. So the
    // returned view is ignored, and parent itself is bound next.
    inflater.inflate(R.layout.view_empty_clipping_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmptyClippingListBinding bind(@NonNull View rootView) {
    final int missingId;
    // Each failed lookup stores its id and breaks out of this labelled block. Success returns from
    // inside it, so the throw at the end is reached only after a break.
    missingId: {
      final TextView emptyClippingFootnoteTextView = ViewBindings.findChildViewById(rootView, R.id.emptyClippingFootnoteTextView);
      if (emptyClippingFootnoteTextView == null) {
        missingId = R.id.emptyClippingFootnoteTextView;
        break missingId;
      }

      final ImageView emptyClippingListImageView = ViewBindings.findChildViewById(rootView, R.id.emptyClippingListImageView);
      if (emptyClippingListImageView == null) {
        missingId = R.id.emptyClippingListImageView;
        break missingId;
      }

      final TextView emptyClippingStateStep1TextView = ViewBindings.findChildViewById(rootView, R.id.emptyClippingStateStep1TextView);
      if (emptyClippingStateStep1TextView == null) {
        missingId = R.id.emptyClippingStateStep1TextView;
        break missingId;
      }

      final TextView emptyClippingStateStep2TextView = ViewBindings.findChildViewById(rootView, R.id.emptyClippingStateStep2TextView);
      if (emptyClippingStateStep2TextView == null) {
        missingId = R.id.emptyClippingStateStep2TextView;
        break missingId;
      }

      final TextView emptyClippingStateStep3TextView = ViewBindings.findChildViewById(rootView, R.id.emptyClippingStateStep3TextView);
      if (emptyClippingStateStep3TextView == null) {
        missingId = R.id.emptyClippingStateStep3TextView;
        break missingId;
      }

      // The guidelines are required like any other child, so a layout lacking either one makes
      // bind throw.
      final Guideline footnoteGuideline = ViewBindings.findChildViewById(rootView, R.id.footnote_guideline);
      if (footnoteGuideline == null) {
        missingId = R.id.footnote_guideline;
        break missingId;
      }

      final Guideline rightGuideline = ViewBindings.findChildViewById(rootView, R.id.right_guideline);
      if (rightGuideline == null) {
        missingId = R.id.right_guideline;
        break missingId;
      }

      return new ViewEmptyClippingListBinding(rootView, emptyClippingFootnoteTextView,
          emptyClippingListImageView, emptyClippingStateStep1TextView,
          emptyClippingStateStep2TextView, emptyClippingStateStep3TextView, footnoteGuideline,
          rightGuideline);
    }
    // The message carries the full resource name of the first missing view in lookup order. For
    // example, if the footnote text and the image are both absent, only the footnote text is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
  }
}
