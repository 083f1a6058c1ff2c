/*
 * Contract where login emits a String for an Activity, onLoginResult takes activity results, and
 * logout returns nothing.
 */
package com.velnemex.core.managers

import android.app.Activity
import android.content.Intent

import io.reactivex.Single

interface IFacebookManager {
    fun onLoginResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun login(activity: Activity): Single<String>
    fun logout()
}
