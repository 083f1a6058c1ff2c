/*
 * View contract for the permission screen. It asks the system for a permission, shows explanatory
 * content after a refusal, and ends the flow by succeeding, going back or opening the app's
 * settings. Data is a mutable holder filled through setters, and any field left unset stays null.
 */
package com.velnemex.sdk.features.permissions;

import android.view.View;

import com.velnemex.sdk.core.model.permission.PermissionConfiguration;
import com.velnemex.sdk.features.BasePresenter;

public interface IPermissionView extends BasePresenter.ViewContract {

    void askForPermission(PermissionConfiguration permission);

    void showContent(Data data);

    void finishWithSuccess();

    void goToBack();

    void goToApplicationSettings();

    /**
     * What the screen shows after a refusal. A null button text hides the button.
     */
    class Data {
        private String mDescription;
        private String mButtonText;
        /**
         * A drawable resource id. If never set it stays 0, which names no resource.
         */
        private int mButtonIconRes;
        private View.OnClickListener mOnClickListener;

        public String getDescription() {
            return mDescription;
        }

        public void setDescription(String description) {
            mDescription = description;
        }

        public String getButtonText() {
            return mButtonText;
        }

        public void setButtonText(String buttonText) {
            mButtonText = buttonText;
        }

        public int getButtonIconRes() {
            return mButtonIconRes;
        }

        public void setButtonIconRes(int buttonIconRes) {
            mButtonIconRes = buttonIconRes;
        }

        public View.OnClickListener getOnClickListener() {
            return mOnClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }
    }
}
