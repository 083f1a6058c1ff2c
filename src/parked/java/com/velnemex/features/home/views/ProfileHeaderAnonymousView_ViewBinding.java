/*
 * Binds the mButton field of ProfileHeaderAnonymousView to the TextView with id
 * profile_header_anonymous_button, searched within a source view. With the one-argument
 * constructor, the source is the target itself. unbind clears that field again.
 */
package com.velnemex.features.home.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;

public class ProfileHeaderAnonymousView_ViewBinding implements Unbinder {
  private ProfileHeaderAnonymousView target;

  public ProfileHeaderAnonymousView_ViewBinding(ProfileHeaderAnonymousView target) {
    this(target, target);
  }

  public ProfileHeaderAnonymousView_ViewBinding(ProfileHeaderAnonymousView target,
      View source) {
    this.target = target;

    // Fails at bind time if the view is missing or is not a TextView.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.profile_header_anonymous_button, "field 'mButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileHeaderAnonymousView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
  }
}
