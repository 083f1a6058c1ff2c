/*
 * Callbacks the hosting activity implements so each resources fragment can ask it to open the next
 * screen, down to a full-screen view of one image file path.
 */
package com.velnemex.features.explorer.resources.listeners

interface ResourcesSettingsListener {
    fun showCacheSettings()
    fun showImageCacheListSettings()
    fun showImageCacheFullScreenSettings(pathName: String)
}
