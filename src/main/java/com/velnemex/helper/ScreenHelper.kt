/*
 * Full display width and height in pixels, read from system resources on every access.
 */
package com.velnemex.helper

import android.content.res.Resources

object ScreenHelper {

    val screenWidth
        get() = Resources.getSystem().displayMetrics.widthPixels

    val screenHeight
        get() = Resources.getSystem().displayMetrics.heightPixels
}
