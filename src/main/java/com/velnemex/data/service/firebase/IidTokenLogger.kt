/*
 * Function object that writes each token it receives to the debug log.
 */
package com.velnemex.data.service.firebase

import android.util.Log

private object IidTokenLogger : (String) -> Unit {
    override fun invoke(token: String) {
        Log.d("IID_TOKEN", token)
    }
}
