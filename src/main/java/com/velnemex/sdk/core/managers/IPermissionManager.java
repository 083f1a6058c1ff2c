package com.velnemex.sdk.core.managers;

import com.velnemex.sdk.core.model.permission.PermissionConfiguration;

/**
 * Answers what the system knows of a permission.
 */
public interface IPermissionManager {

    boolean isPermissionGranted(PermissionConfiguration permission);

    /**
     * false once the system dialog will no longer be shown for this permission.
     */
    boolean canShowPermissionRational(PermissionConfiguration permission);
}
