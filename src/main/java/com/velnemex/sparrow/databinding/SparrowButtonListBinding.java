/*
 * Wraps the sparrow_button_list layout so callers get typed references to its fourteen button
 * views and its LinearLayout root. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one that
 * is absent. Only when every lookup succeeds does it build the binding. bind can also be called
 * directly on a tree that was inflated elsewhere, and a built binding only holds the references,
 * doing no further lookups.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowLabelButton;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;

/**
 * Final, with a private constructor, so bind is the only path to an instance and every instance
 * has passed all fourteen checks.
 */
public final class SparrowButtonListBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; bind casts it to LinearLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton blueButton;

  @NonNull
  public final PrimaryButton blueButtonDisabled;

  @NonNull
  public final SparrowOutlineButton ghostButton;

  @NonNull
  public final PrimaryButton greenButton;

  @NonNull
  public final PrimaryButton greenButtonDisabled;

  @NonNull
  public final SparrowLabelButton labelButton;

  @NonNull
  public final SparrowLabelButton labelButtonDisabled;

  @NonNull
  public final PrimaryButton leftIconButton;

  @NonNull
  public final PrimaryButton noIconButton;

  @NonNull
  public final PrimaryButton pinkButton;

  @NonNull
  public final PrimaryButton pinkButtonDisabled;

  @NonNull
  public final PrimaryButton rightIconButton;

  @NonNull
  public final PrimaryButton yellowButton;

  @NonNull
  public final PrimaryButton yellowButtonDisabled;

  private SparrowButtonListBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton blueButton, @NonNull PrimaryButton blueButtonDisabled,
      @NonNull SparrowOutlineButton ghostButton, @NonNull PrimaryButton greenButton,
      @NonNull PrimaryButton greenButtonDisabled, @NonNull SparrowLabelButton labelButton,
      @NonNull SparrowLabelButton labelButtonDisabled, @NonNull PrimaryButton leftIconButton,
      @NonNull PrimaryButton noIconButton, @NonNull PrimaryButton pinkButton,
      @NonNull PrimaryButton pinkButtonDisabled, @NonNull PrimaryButton rightIconButton,
      @NonNull PrimaryButton yellowButton, @NonNull PrimaryButton yellowButtonDisabled) {
    this.rootView = rootView;
    this.blueButton = blueButton;
    this.blueButtonDisabled = blueButtonDisabled;
    this.ghostButton = ghostButton;
    this.greenButton = greenButton;
    this.greenButtonDisabled = greenButtonDisabled;
    this.labelButton = labelButton;
    this.labelButtonDisabled = labelButtonDisabled;
    this.leftIconButton = leftIconButton;
    this.noIconButton = noIconButton;
    this.pinkButton = pinkButton;
    this.pinkButtonDisabled = pinkButtonDisabled;
    this.rightIconButton = rightIconButton;
    this.yellowButton = yellowButton;
    this.yellowButtonDisabled = yellowButtonDisabled;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached;
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SparrowButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SparrowButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the layout's own root rather than parent; attaching is done separately by
    // addView. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sparrow_button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so on failure it holds the id that was just tried; if
   * blueButton and blueButtonDisabled resolve but ghostButton does not, the message carries the
   * resource name of R.id.ghostButton and the remaining eleven ids are never checked.
   */
  @NonNull
  public static SparrowButtonListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block ends either in the return at its bottom or in a break, so code after the block
    // runs only on the failure path.
    missingId: {
      id = R.id.blueButton;
      // findChildViewById searches under rootView and returns null when nothing matches; the
      // result is cast to the declared type, so a view of another type carrying this id throws
      // ClassCastException instead.
      PrimaryButton blueButton = ViewBindings.findChildViewById(rootView, id);
      if (blueButton == null) {
        break missingId;
      }

      id = R.id.blueButtonDisabled;
      PrimaryButton blueButtonDisabled = ViewBindings.findChildViewById(rootView, id);
      if (blueButtonDisabled == null) {
        break missingId;
      }

      id = R.id.ghostButton;
      SparrowOutlineButton ghostButton = ViewBindings.findChildViewById(rootView, id);
      if (ghostButton == null) {
        break missingId;
      }

      id = R.id.greenButton;
      PrimaryButton greenButton = ViewBindings.findChildViewById(rootView, id);
      if (greenButton == null) {
        break missingId;
      }

      id = R.id.greenButtonDisabled;
      PrimaryButton greenButtonDisabled = ViewBindings.findChildViewById(rootView, id);
      if (greenButtonDisabled == null) {
        break missingId;
      }

      id = R.id.labelButton;
      SparrowLabelButton labelButton = ViewBindings.findChildViewById(rootView, id);
      if (labelButton == null) {
        break missingId;
      }

      id = R.id.labelButtonDisabled;
      SparrowLabelButton labelButtonDisabled = ViewBindings.findChildViewById(rootView, id);
      if (labelButtonDisabled == null) {
        break missingId;
      }

      id = R.id.leftIconButton;
      PrimaryButton leftIconButton = ViewBindings.findChildViewById(rootView, id);
      if (leftIconButton == null) {
        break missingId;
      }

      id = R.id.noIconButton;
      PrimaryButton noIconButton = ViewBindings.findChildViewById(rootView, id);
      if (noIconButton == null) {
        break missingId;
      }

      id = R.id.pinkButton;
      PrimaryButton pinkButton = ViewBindings.findChildViewById(rootView, id);
      if (pinkButton == null) {
        break missingId;
      }

      id = R.id.pinkButtonDisabled;
      PrimaryButton pinkButtonDisabled = ViewBindings.findChildViewById(rootView, id);
      if (pinkButtonDisabled == null) {
        break missingId;
      }

      id = R.id.rightIconButton;
      PrimaryButton rightIconButton = ViewBindings.findChildViewById(rootView, id);
      if (rightIconButton == null) {
        break missingId;
      }

      id = R.id.yellowButton;
      PrimaryButton yellowButton = ViewBindings.findChildViewById(rootView, id);
      if (yellowButton == null) {
        break missingId;
      }

      id = R.id.yellowButtonDisabled;
      PrimaryButton yellowButtonDisabled = ViewBindings.findChildViewById(rootView, id);
      if (yellowButtonDisabled == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a missing child is reported
      // before a wrong root type would be.
      return new SparrowButtonListBinding((LinearLayout) rootView, blueButton, blueButtonDisabled,
          ghostButton, greenButton, greenButtonDisabled, labelButton, labelButtonDisabled,
          leftIconButton, noIconButton, pinkButton, pinkButtonDisabled, rightIconButton,
          yellowButton, yellowButtonDisabled);
    }
    // getResourceName turns the int id into its readable package:type/name form, so the message
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
