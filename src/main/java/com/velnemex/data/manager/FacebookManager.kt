/*
 * Wraps the platform's Facebook SDK login in an RxJava Single that yields the access token string.
 * login registers a callback on the shared LoginManager and then starts a read-permission login.
 * The result reaches that callback only once the host forwards its activity result through
 * onLoginResult to the same CallbackManager. A successful login is accepted only when email was
 * not recently declined; otherwise a dialog offers to retry the whole flow, or to log out and
 * fail.
 */
package com.velnemex.data.manager

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.velnemex.R
import com.velnemex.data.model.exception.CancelFacebookException
import io.reactivex.Single
import io.reactivex.SingleEmitter

class FacebookManager(private val callBackManager: CallbackManager) : FacebookManagerContract {

    override fun onLoginResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callBackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun login(activity: Activity): Single<String> {
        return Single.create { subscriber ->
            handleLoginCallback(activity, subscriber)
        }
    }

    override fun logout() {
        LoginManager.getInstance().logOut()
    }

    /**
     * The callback is registered before logInWithReadPermissions so that it is already in place
     * when the forwarded activity result arrives. A cancel is mapped to CancelFacebookException, a
     * type distinct from the FacebookException used for real errors.
     */
    private fun handleLoginCallback(activity: Activity, subscriber: SingleEmitter<in String>) {
        LoginManager.getInstance().registerCallback(callBackManager, object : FacebookCallback<LoginResult> {

            override fun onSuccess(loginResult: LoginResult) = manageMandatoryPermissions(activity, loginResult.recentlyDeniedPermissions, subscriber, loginResult.accessToken)

            override fun onCancel() = subscriber.onError(CancelFacebookException())

            override fun onError(error: FacebookException) = subscriber.onError(error)
        })

        LoginManager.getInstance().logInWithReadPermissions(activity, permissions)
    }

    /**
     * Emits the token only if the declined set is present, lacks "email" and a token exists. For
     * example, a declined set of {"user_friends"} succeeds, while {"email"} or a null set shows
     * the dialog. Answering yes reruns the login on the same emitter, so the Single stays pending
     * until a later outcome.
     */
    private fun manageMandatoryPermissions(activity: Activity, declinePermission: Set<String>?, subscriber: SingleEmitter<in String>, accessToken: AccessToken?) {
        if (declinePermission != null && !declinePermission.contains("email") && accessToken != null)
            subscriber.onSuccess(accessToken.token)
        else
            AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.application_name))
                    .setMessage(activity.getString(R.string.common_error_facebook_authorize_email_label))
                    .setPositiveButton(android.R.string.yes) { _, _ ->
                        handleLoginCallback(activity, subscriber)
                    }
                    .setNegativeButton(android.R.string.no) { _, _ ->
                        logout()
                        subscriber.onError(FacebookException())
                    }
                    .setOnCancelListener {
                        logout()
                        subscriber.onError(FacebookException())
                    }
                    .show()
    }

    companion object {
        private val permissions = listOf("email", "user_birthday", "user_friends", "user_gender")
    }
}
