/*
 * Geolocation variant of the pre-opt-in screen, supplying a GeolocationPreOptInPresenter that is
 * built on first request and reused after that.
 */
package com.velnemex.features.optin.activity;

import android.app.Activity;
import android.content.Intent;

import com.velnemex.features.commons.presenters.BasePresenter;
import com.velnemex.features.optin.presenters.GeolocationPreOptInPresenter;
import com.velnemex.features.optin.presenters.IPreOptInView;

public class GeolocationPreOptInActivity extends BasePreOptInActivity {

	public static final int MIN_OFFER_VIEWED_TO_DISPLAY_PREOPTIN = 3;

	private GeolocationPreOptInPresenter mPresenter;

	public static Intent newIntent(final Activity pFromActivity) {
		return new Intent(pFromActivity, GeolocationPreOptInActivity.class);
	}

	@Override
	protected BasePresenter<IPreOptInView> getPresenter() {
		// Created lazily because the base class's lifecycle hooks call getPresenter. The activity
		// serves both as the view and as the FragmentActivity the presenter needs for permission
		// checks and requests.
		if (mPresenter == null) mPresenter = new GeolocationPreOptInPresenter(this, this);

		return mPresenter;
	}
}
