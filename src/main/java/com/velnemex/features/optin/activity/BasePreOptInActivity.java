/*
 * Hosts the shared pre-permission screen. It inflates one layout and forwards its lifecycle to
 * whatever presenter a subclass returns from getPresenter. It then renders the Data that the
 * presenter pushes through showContent. The presenter drives navigation back through the view
 * methods, either opening the app's system settings page or finishing with an optional result code
 * for the caller. Every lifecycle hook checks the presenter for null before calling it.
 */
package com.velnemex.features.optin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnemex.R;
import com.velnemex.features.commons.activities.BaseActivity;
import com.velnemex.features.commons.presenters.BasePresenter;
import com.velnemex.features.optin.presenters.IPreOptInView;
import com.velnemex.sparrow.atoms.VelnemexButton;

public abstract class BasePreOptInActivity extends BaseActivity implements IPreOptInView {

	/**
	 * Result codes passed to setResult through goToBack(int), so the launching activity can tell
	 * the outcomes of the prompt apart.
	 */
	public static final int RESULT_AUTHORIZED = 74889;
	public static final int RESULT_DISMISSED = 74899;
	public static final int RESULT_NOT_AUTHORIZED = 1196937;

	@BindView(R.id.pre_opt_in_title_text_view)
	TextView mDescriptionTextView;
	@BindView(R.id.pre_opt_in_authorize_button)
	VelnemexButton mAuthorizeButton;
	@BindView(R.id.pre_opt_in_dismiss_button)
	VelnemexButton mDismissButton;
	@BindView(R.id.pre_opt_in_image_view)
	ImageView mImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_base_pre_opt_in);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Called in onPostCreate rather than onCreate, after setContentView has run, so the
		// presenter can push content into the layout.
		if (getPresenter() != null) getPresenter().onViewCreated();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (getPresenter() != null) getPresenter().onViewResumed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (getPresenter() != null) getPresenter().onViewDestroyed();
	}

	@Override
	public void showContent(IPreOptInView.Data data) {
		mImageView.setImageResource(data.imageResId);

		// Html.fromHtml with a mode flag needs API 24; older releases fall back to the
		// single-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			mDescriptionTextView.setText(Html.fromHtml(data.description, Html.FROM_HTML_MODE_LEGACY));
		} else {
			mDescriptionTextView.setText(Html.fromHtml(data.description));
		}

		mAuthorizeButton.setText(data.authorizeButton.first);
		mAuthorizeButton.setOnClickListener(data.authorizeButton.second);

		mDismissButton.setText(data.dismissButton.first);
		mDismissButton.setOnClickListener(data.dismissButton.second);
	}

	@Override
	public void goToApplicationDetailsSettings() {
		final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.velnemex"));
		startActivity(intent);
	}

	@Override
	public void goToBack() {
		finish();
	}

	@Override
	public void goToBack(int pResultCode) {
		setResult(pResultCode);

		finish();
	}

	protected abstract BasePresenter<IPreOptInView> getPresenter();
}
