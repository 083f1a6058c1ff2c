/*
 * Binds the four views of BasePreOptInActivity's layout onto its fields by id, failing with an
 * error that names the field if a view is missing or has the wrong type. unbind clears these
 * fields and then lets the superclass clear its own.
 */
package com.velnemex.features.optin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.activities.BaseActivity_ViewBinding;
import com.velnemex.sparrow.atoms.VelnemexButton;

public class BasePreOptInActivity_ViewBinding extends BaseActivity_ViewBinding {
	private BasePreOptInActivity target;

	@UiThread
	public BasePreOptInActivity_ViewBinding(BasePreOptInActivity target) {
		// With no explicit root, the window's decor view is searched, so setContentView must
		// already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BasePreOptInActivity_ViewBinding(BasePreOptInActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mImageView = Utils.findRequiredViewAsType(source, R.id.pre_opt_in_image_view, "field 'mImageView'", ImageView.class);
		target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.pre_opt_in_title_text_view, "field 'mDescriptionTextView'", TextView.class);
		target.mAuthorizeButton = Utils.findRequiredViewAsType(source, R.id.pre_opt_in_authorize_button, "field 'mAuthorizeButton'", VelnemexButton.class);
		target.mDismissButton = Utils.findRequiredViewAsType(source, R.id.pre_opt_in_dismiss_button, "field 'mDismissButton'", VelnemexButton.class);
	}

	@Override
	public void unbind() {
		BasePreOptInActivity target = this.target;
		// A second unbind throws, since the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImageView = null;
		target.mDescriptionTextView = null;
		target.mAuthorizeButton = null;
		target.mDismissButton = null;

		super.unbind();
	}
}
