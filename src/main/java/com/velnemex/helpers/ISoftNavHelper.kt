/*
 * Contract for detecting a software navigation bar and measuring its height.
 */
package com.velnemex.helpers

import android.content.Context

interface ISoftNavHelper {
    fun hasSoftNavBar(context: Context): Boolean
    fun getSoftNavBarHeight(context: Context): Int
}
