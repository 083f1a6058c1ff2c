/*
 * Presenter for the location pre-opt-in. On view creation it builds the image, the HTML
 * description and two button label/listener pairs, and hands them to the view. Dismissing records
 * the current date in the data store and finishes with RESULT_DISMISSED. Authorizing branches on
 * the current location permission state: granted finishes with no explicit result, revoked opens
 * app settings, and otherwise the system permission request is made and its answer is mapped to a
 * result code. The request's subscription is kept in mCompositeDisposable from BasePresenter.
 */
package com.velnemex.features.optin.presenters;

import android.Manifest;
import android.content.Context;
import android.view.View;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.velnemex.R;
import com.velnemex.extensions.ContextExtensionKt;
import com.velnemex.data.model.api.Optional;
import com.velnemex.core.models.validation.PermissionStatus;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.features.commons.presenters.BasePresenter;
import com.velnemex.features.optin.activity.GeolocationPreOptInActivity;
import com.velnemex.helpers.PermissionsHelper;
import com.velnemex.helpers.PropertiesFactoryHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public class GeolocationPreOptInPresenter extends BasePresenter<IPreOptInView> {

	private final FragmentActivity mActivity;

	public GeolocationPreOptInPresenter(IPreOptInView pView, FragmentActivity pActivity) {
		mView = pView;
		mActivity = pActivity;
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();

		final Context context = ContextExtensionKt.getAppContext();

		final IPreOptInView.Data data = new IPreOptInView.Data();
		data.imageResId = R.drawable.img_pre_optin_geoloc;
		data.description = context.getString(R.string.pre_opt_in_geolocation_info_label);

		final String authorizeButtonText = context.getString(R.string.pre_opt_in_geolocation_authorize_button);
		final View.OnClickListener authorizeButtonClickListener = view -> authorizedButtonClicked();
		data.authorizeButton = new Pair<>(authorizeButtonText, authorizeButtonClickListener);

		final String dismissButtonText = context.getString(R.string.pre_opt_in_geolocation_dismiss_button);
		final View.OnClickListener dismissButtonClickListener = view -> {
			ApplicationStore.getInstance().getDataStore().getLocationPreOptInDismissedDate().set(new Optional<>(PropertiesFactoryHelper.getCurrentDate()));

			mView.goToBack(GeolocationPreOptInActivity.RESULT_DISMISSED);
		};
		data.dismissButton = new Pair<>(dismissButtonText, dismissButtonClickListener);

		mView.showContent(data);
	}

	private void authorizedButtonClicked() {
		final PermissionStatus locationPermissionStatus = PermissionsHelper.checkLocationPermission(mActivity);

		// Only DISMISSED and NOT_DETERMINED reach the system permission request; GRANTED and
		// REVOKED resolve without it.
		switch (locationPermissionStatus) {
			case GRANTED:
				mView.goToBack();
				break;

			case REVOKED:
				mView.goToApplicationDetailsSettings();
				break;

			case DISMISSED:
			case NOT_DETERMINED:
				final Disposable disposable = new RxPermissions(mActivity).request(Manifest.permission.ACCESS_COARSE_LOCATION)
																		  .subscribe(granted -> {
																			  // The flag is cleared once an answer arrives,
																			  // whether the user granted or refused; on error it
																			  // stays as it was.
																			  ApplicationStore.getInstance().getDataStore().getLocationPermissionUndefined().set(false);

																			  if (granted) {
																				  mView.goToBack(GeolocationPreOptInActivity.RESULT_AUTHORIZED);
																			  } else {
																				  mView.goToBack(GeolocationPreOptInActivity.RESULT_NOT_AUTHORIZED);
																			  }
																		  }, throwable -> mView.goToBack(GeolocationPreOptInActivity.RESULT_ERROR));

				// Kept in the presenter's composite so it can be disposed along with the other
				// subscriptions held there.
				mCompositeDisposable.add(disposable);
				break;
		}
	}

}
