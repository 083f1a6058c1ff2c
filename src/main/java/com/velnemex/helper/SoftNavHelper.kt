package com.velnemex.helper

import android.content.Context
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration

/**
 * Tells whether the device draws its navigation buttons on screen, and how tall that bar is.
 */
class SoftNavHelper : SoftNavHelperContract {

    override fun hasSoftNavBar(context: Context): Boolean =
        !ViewConfiguration.get(context).hasPermanentMenuKey() &&
            !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)

    override fun getSoftNavBarHeight(context: Context): Int {
        if (!hasSoftNavBar(context)) return 0
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
