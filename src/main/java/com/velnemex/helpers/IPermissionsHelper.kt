/*
 * Contract reporting whether notifications are currently enabled for the app.
 */
package com.velnemex.helpers

interface IPermissionsHelper {
    fun areNotificationsEnabled(): Boolean
}
