/*
 * Declares checks for a soft navigation bar and its height.
 */
package com.velnemex.helper

import android.content.Context

interface SoftNavHelperContract {
    fun hasSoftNavBar(context: Context): Boolean
    fun getSoftNavBarHeight(context: Context): Int
}
