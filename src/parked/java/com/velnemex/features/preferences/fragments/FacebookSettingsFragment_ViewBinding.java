/*
 * Binds a FacebookSettingsFragment's headline, linked-status text, activation switch and footer
 * text to views found in its layout. unbind nulls those four fields again. No listeners are
 * attached, so unbind only has fields to clear.
 */
package com.velnemex.features.preferences.fragments;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;

public class FacebookSettingsFragment_ViewBinding implements Unbinder {
  private FacebookSettingsFragment target;

  public FacebookSettingsFragment_ViewBinding(FacebookSettingsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, and the
    // quoted field name goes into that message.
    target.mHeadlineTextView = Utils.findRequiredViewAsType(source, R.id.headline_textview, "field 'mHeadlineTextView'", TextView.class);
    target.mFacebookLinkedTextView = Utils.findRequiredViewAsType(source, R.id.facebook_linked_text, "field 'mFacebookLinkedTextView'", TextView.class);
    target.mFacebookActivationSwitch = Utils.findRequiredViewAsType(source, R.id.facebook_activation_switch, "field 'mFacebookActivationSwitch'", Switch.class);
    target.mDiscoverTextView = Utils.findRequiredViewAsType(source, R.id.footer_text_view, "field 'mDiscoverTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FacebookSettingsFragment target = this.target;
    // Clearing target first makes any later unbind call fail on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadlineTextView = null;
    target.mFacebookLinkedTextView = null;
    target.mFacebookActivationSwitch = null;
    target.mDiscoverTextView = null;
  }
}
