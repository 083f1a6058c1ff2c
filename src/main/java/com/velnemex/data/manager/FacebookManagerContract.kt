/*
 * Declares Facebook login as a Single of the token, plus logout and activity-result forwarding.
 */
package com.velnemex.data.manager

import android.app.Activity
import android.content.Intent
import io.reactivex.Single

interface FacebookManagerContract {

    fun onLoginResult(requestCode: Int, resultCode: Int, data: Intent?)


    fun login(activity: Activity): Single<String>

    fun logout()
}
