/*
 * Returns the app's simple version string, read from ApplicationHelper on every access.
 */
package com.velnemex.nisxp.home

import com.velnemex.helpers.ApplicationHelper

internal val appVersion: String get() = ApplicationHelper.getSimpleAppVersion()
