/*
 * Typed holder for the header layout's image, radio group, its two radio buttons, switch and text
 * view. inflate attaches the layout directly into the given parent and binds that parent as the
 * root. bind looks up the six required views in order and throws, naming the first missing id.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

import java.util.Objects;

public final class HeaderViewBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view the caller passed to bind, not
   * necessarily a view created by the header layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView headerViewImageView;

  @NonNull
  public final RadioButton headerViewInStoreRadioButton;

  @NonNull
  public final RadioButton headerViewOnlineRadioButton;

  @NonNull
  public final RadioGroup headerViewRadioGroup;

  @NonNull
  public final SwitchCompat headerViewSwitch;

  @NonNull
  public final AppCompatTextView headerViewTextView;

  /**
   * Only reachable from bind, after all six lookups have succeeded.
   */
  private HeaderViewBinding(@NonNull View rootView, @NonNull ImageView headerViewImageView,
      @NonNull RadioButton headerViewInStoreRadioButton,
      @NonNull RadioButton headerViewOnlineRadioButton, @NonNull RadioGroup headerViewRadioGroup,
      @NonNull SwitchCompat headerViewSwitch, @NonNull AppCompatTextView headerViewTextView) {
    this.rootView = rootView;
    this.headerViewImageView = headerViewImageView;
    this.headerViewInStoreRadioButton = headerViewInStoreRadioButton;
    this.headerViewOnlineRadioButton = headerViewOnlineRadioButton;
    this.headerViewRadioGroup = headerViewRadioGroup;
    this.headerViewSwitch = headerViewSwitch;
    this.headerViewTextView = headerViewTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The requireNonNull check fails with the message "parent" before anything is inflated. The
   * layout is attached to the parent, and the parent is then searched for the child ids.
   */
  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.header_view, parent);
    return bind(parent);
  }

  /**
   * The radio buttons and the radio group are looked up separately from the same root, so each one
   * must carry its own id in the layout. Lookup order decides which id the exception names when
   * more than one is absent.
   */
  @NonNull
  public static HeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerViewImageView;
      ImageView headerViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerViewImageView == null) {
        break missingId;
      }

      id = R.id.headerViewInStoreRadioButton;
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

      id = R.id.headerViewSwitch;
      SwitchCompat headerViewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (headerViewSwitch == null) {
        break missingId;
      }

      id = R.id.headerViewTextView;
      AppCompatTextView headerViewTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerViewTextView == null) {
        break missingId;
      }

      return new HeaderViewBinding(rootView, headerViewImageView, headerViewInStoreRadioButton,
          headerViewOnlineRadioButton, headerViewRadioGroup, headerViewSwitch, headerViewTextView);
    }
    // This line is reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
