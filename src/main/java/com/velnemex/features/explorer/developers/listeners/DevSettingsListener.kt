/*
 * Callback contract that lets a caller open the install-key settings screen.
 */
package com.velnemex.features.explorer.developers.listeners

interface DevSettingsListener {
    fun showInstallKeySettings()
}
