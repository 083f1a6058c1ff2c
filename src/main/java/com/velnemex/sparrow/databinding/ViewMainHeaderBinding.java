/*
 * Binds the eleven views of the main header by inflating the layout straight into a caller's
 * parent and then searching that parent. The root is therefore the parent itself, typed as a plain
 * View. bind looks the children up one by one in field order and needs all eleven; the first one
 * missing ends binding with a NullPointerException naming its resource ID. The fields are final
 * and are set only by the private constructor, after every lookup succeeds.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewMainHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout headerViewActionButton;

  @NonNull
  public final ImageView headerViewActionIcon;

  @NonNull
  public final TextView headerViewActionLabel;

  @NonNull
  public final ImageView headerViewImageView;

  @NonNull
  public final RadioButton headerViewInStoreRadioButton;

  @NonNull
  public final RadioButton headerViewOnlineRadioButton;

  @NonNull
  public final RadioGroup headerViewRadioGroup;

  @NonNull
  public final LinearLayout headerViewRightButtonsLayout;

  @NonNull
  public final ImageView headerViewRightProfileButton;

  @NonNull
  public final SwitchCompat headerViewSwitch;

  @NonNull
  public final AppCompatTextView headerViewTextView;

  private ViewMainHeaderBinding(@NonNull View rootView,
      @NonNull LinearLayout headerViewActionButton, @NonNull ImageView headerViewActionIcon,
      @NonNull TextView headerViewActionLabel, @NonNull ImageView headerViewImageView,
      @NonNull RadioButton headerViewInStoreRadioButton,
      @NonNull RadioButton headerViewOnlineRadioButton, @NonNull RadioGroup headerViewRadioGroup,
      @NonNull LinearLayout headerViewRightButtonsLayout,
      @NonNull ImageView headerViewRightProfileButton, @NonNull SwitchCompat headerViewSwitch,
      @NonNull AppCompatTextView headerViewTextView) {
    this.rootView = rootView;
    this.headerViewActionButton = headerViewActionButton;
    this.headerViewActionIcon = headerViewActionIcon;
    this.headerViewActionLabel = headerViewActionLabel;
    this.headerViewImageView = headerViewImageView;
    this.headerViewInStoreRadioButton = headerViewInStoreRadioButton;
    this.headerViewOnlineRadioButton = headerViewOnlineRadioButton;
    this.headerViewRadioGroup = headerViewRadioGroup;
    this.headerViewRightButtonsLayout = headerViewRightButtonsLayout;
    this.headerViewRightProfileButton = headerViewRightProfileButton;
    this.headerViewSwitch = headerViewSwitch;
    this.headerViewTextView = headerViewTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate or the view passed to bind, not a view made by this
    // layout.
    return rootView;
  }

  @NonNull
  public static ViewMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the target of inflation and the root bind searches, so a null parent is
    // refused before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent. Its return value is not kept,
    // because bind resolves every view under parent.
    inflater.inflate(R.layout.view_main_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMainHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search. A miss breaks out of the block with id still on that
    // view, so the error always names the first missing ID in field order, and later views are not
    // checked.
    missingId: {
      id = R.id.headerViewActionButton;
      LinearLayout headerViewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (headerViewActionButton == null) {
        break missingId;
      }

      id = R.id.headerViewActionIcon;
      ImageView headerViewActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerViewActionIcon == null) {
        break missingId;
      }

      id = R.id.headerViewActionLabel;
      TextView headerViewActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerViewActionLabel == null) {
        break missingId;
      }

      id = R.id.headerViewImageView;
      ImageView headerViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerViewImageView == null) {
        break missingId;
      }

      id = R.id.headerViewInStoreRadioButton;
      // The radio buttons are found by searching all of parent, not inside the radio group, so
      // bind does not depend on where they sit in the hierarchy.
      RadioButton headerViewInStoreRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (headerViewInStoreRadioButton == null) {
        break missingId;
      }

      id = R.id.headerViewOnlineRadioButton;
      RadioButton headerViewOnlineRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (headerViewOnlineRadioButton == null) {
        break missingId;
      }

      id = R.id.headerViewRadioGroup;
      RadioGroup headerViewRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerViewRadioGroup == null) {
        break missingId;
      }

      id = R.id.headerViewRightButtonsLayout;
      LinearLayout headerViewRightButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerViewRightButtonsLayout == null) {
        break missingId;
      }

      id = R.id.headerViewRightProfileButton;
      ImageView headerViewRightProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (headerViewRightProfileButton == null) {
        break missingId;
      }

      id = R.id.headerViewSwitch;
      // The generic lookup casts to SwitchCompat at this assignment, so a view of another class
      // under this ID throws ClassCastException instead of reaching the null check.
      SwitchCompat headerViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (headerViewSwitch == null) {
        break missingId;
      }

      id = R.id.headerViewTextView;
      // This field is typed as AppCompatTextView, so a view that is not an AppCompatTextView under
      // this ID fails the cast.
      AppCompatTextView headerViewTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerViewTextView == null) {
        break missingId;
      }

      return new ViewMainHeaderBinding(rootView, headerViewActionButton, headerViewActionIcon,
          headerViewActionLabel, headerViewImageView, headerViewInStoreRadioButton,
          headerViewOnlineRadioButton, headerViewRadioGroup, headerViewRightButtonsLayout,
          headerViewRightProfileButton, headerViewSwitch, headerViewTextView);
    }
    // getResourceName turns the last ID stored in id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
