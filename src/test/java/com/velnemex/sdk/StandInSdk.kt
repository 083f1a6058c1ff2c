package com.velnemex.sdk

import android.app.Application
import com.velnemex.sdk.core.managers.ApplicationManager
import com.velnemex.sdk.core.model.login.ShmAccessToken
import com.velnemex.sdk.core.model.sharedentities.ShmEnvironment
import com.velnemex.stubserver.ApiServer
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sets the SDK up the way the app's VelnemexSDKHelper.initSDK does, on the stand-in server of its DEV
 * environment, for the demo shopper. The SDK keeps its managers for the process; each test has a
 * server of its own, so they are released first.
 */
fun startSdk(application: Application): ApiServer {
    val server = ApiServer.start(0)
    System.setProperty(ShmEnvironment.DEV_HOST_PROPERTY, server.baseUrl().removeSuffix("/v1/"))
    VelnemexSdk.init(application, "YOUR_API_KEY_FR", "fr_FR")
    VelnemexSdk.getInstance().setEnvironment(ShmEnvironment.DEV)
    VelnemexSdk.getInstance().setCredentials(ShmAccessToken(signIn(server)))
    VelnemexSdk.getInstance().setStandaloneMode(true)
    VelnemexSdk.getInstance().setServiceProvider(null)
    VelnemexSdk.getInstance().setEventListener(null)
    ApplicationManager.getInstance().releaseCachedManagers()
    return server
}

private fun signIn(server: ApiServer): String {
    val request = Request.Builder().url(server.baseUrl() + "sessions")
        .header("Authorization", Credentials.basic("demo@velnemex.test", "Demo1234!"))
        .post(ByteArray(0).toRequestBody()).build()
    val body = OkHttpClient().newCall(request).execute().body!!.string()
    return Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
}
