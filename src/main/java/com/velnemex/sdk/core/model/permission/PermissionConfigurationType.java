/*
 * Maps each kind of permission request to its request code, Android permission name and UI
 * resource ids by switching on the constant. PermissionConfiguration calls these methods once and
 * stores the results. The default branches match no current constant and apply only if a new
 * constant is added without its own case.
 */
package com.velnemex.sdk.core.model.permission;

import android.Manifest;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.velnemex.sdk.R;
import com.velnemex.sdk.helpers.CameraHelper;

public enum PermissionConfigurationType {
    CAMERA,
    FILE_CHOOSER;

    public int getRequestCode() {
        switch (this) {
            case CAMERA:
                return 10;
            case FILE_CHOOSER:
                return 20;
            default:
                return 0;
        }
    }

    public String getPermissionId() {
        switch (this) {
            case CAMERA:
                return android.Manifest.permission.CAMERA;
            case FILE_CHOOSER:
                // Chosen at call time: on API 33 (Tiramisu) and above this is the image-media
                // permission, and below it is external storage read access.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return Manifest.permission.READ_MEDIA_IMAGES;
                } else {
                    return Manifest.permission.READ_EXTERNAL_STORAGE;
                }
            default:
                return null;
        }
    }

    @StringRes
    public int getDescriptionResId(boolean isRationale) {
        switch (this) {
            case CAMERA:
                return R.string.shm_camera_permission_instructions_label;
            case FILE_CHOOSER:
                return R.string.shm_gallery_permission_instructions_label;
            default:
                return 0;
        }
    }

    @StringRes
    public int getButtonTextResId(boolean isRationale) {
        switch (this) {
            case CAMERA:
                // Without camera hardware the camera button gets no text, 0, for both rationale
                // and non-rationale calls.
                if (!CameraHelper.checkCameraHardware()) {
                    return 0;
                }
                return isRationale ? R.string.shm_camera_permission_activate_camera_button : R.string.shm_camera_permission_open_settings_button;
            case FILE_CHOOSER:
                return isRationale ? R.string.shm_gallery_permission_activate_gallery_button : R.string.shm_gallery_permission_open_settings_button;
            default:
                return 0;
        }
    }

    @DrawableRes
    public int getButtonIconResId() {
        // Only CAMERA has an icon, taken from another module's resources; FILE_CHOOSER returns 0.
        switch (this) {
            case CAMERA:
                return com.velnemex.sparrow.R.drawable.ic_camera;
            default:
                return 0;
        }
    }
}
