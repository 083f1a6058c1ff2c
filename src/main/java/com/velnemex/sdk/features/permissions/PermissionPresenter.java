/*
 * Decides what the permission screen does, based on the granted state and on whether a rationale
 * may be shown. It asks for the permission once when the view is created and finishes with success
 * whenever the permission turns out to be granted. Otherwise it builds the screen content, and
 * cancel and back both go back.
 */
package com.velnemex.sdk.features.permissions;

import android.content.Context;

import com.velnemex.sdk.SharedApplication;
import com.velnemex.sdk.core.managers.IPermissionManager;
import com.velnemex.sdk.core.model.permission.PermissionConfiguration;
import com.velnemex.sdk.features.BasePresenter;

public class PermissionPresenter extends BasePresenter<IPermissionView> {

    private IPermissionManager mPermissionManager;
    private PermissionConfiguration mConfiguration;

    public PermissionPresenter(IPermissionView view, IPermissionManager permissionManager, PermissionConfiguration permissionConfiguration) {
        super(view);
        mPermissionManager = permissionManager;
        mConfiguration = permissionConfiguration;
    }


    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mView.askForPermission(mConfiguration);
    }


    public void onViewStarted() {
        if (mPermissionManager.isPermissionGranted(mConfiguration)) {
            mView.finishWithSuccess();
        }
    }

    public void askForPermissionClicked() {
        mView.askForPermission(mConfiguration);
    }

    public void onPermissionResult(boolean isGranted) {
        if (isGranted) {
            mView.finishWithSuccess();
        } else {
            showContent();
        }
    }

    public void cancelClicked() {
        mView.goToBack();
    }

    public void onBackPressed() {
        mView.goToBack();
    }

    /**
     * The rationale flag chooses both the button text and the button's action: true asks for the
     * permission again, while false opens the application settings.
     */
    private void showContent() {
        boolean canShowPermissionRational = mPermissionManager.canShowPermissionRational(mConfiguration);
        // Strings are resolved with the application context from the shared application rather
        // than with the activity.
        Context ctx = SharedApplication.getInstance().getApplicationContext();
        IPermissionView.Data data = new IPermissionView.Data();
        data.setDescription(ctx.getString(mConfiguration.getDescriptionResId()));
        int buttonTextResId = mConfiguration.getButtonTextResId(canShowPermissionRational);
        // A text id of 0 leaves the button text null, which makes the view hide the button.
        if (buttonTextResId != 0) {
            data.setButtonText(ctx.getString(buttonTextResId));
        }
        data.setButtonIconRes(mConfiguration.getButtonIconResId());
        if (canShowPermissionRational) {
            data.setOnClickListener(view -> mView.askForPermission(mConfiguration));
        } else {
            data.setOnClickListener(view -> mView.goToApplicationSettings());
        }
        mView.showContent(data);
    }
}
