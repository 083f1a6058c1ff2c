package com.velnemex.sdk

import android.app.Application
import com.velnemex.sdk.core.model.login.ShmAccessToken
import com.velnemex.sdk.core.model.sharedentities.ShmEnvironment
import com.velnemex.stubserver.ApiServer
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The SDK is a library that the app's Application sets up; here the test does what that set-up does.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubmissionHistoryTest {

    private val server = ApiServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun `the SDK lists the shopper's submissions from the server of its environment`() {
        System.setProperty(ShmEnvironment.DEV_HOST_PROPERTY, server.baseUrl().removeSuffix("/v1/"))
        VelnemexSdk.init(RuntimeEnvironment.getApplication(), "YOUR_API_KEY_FR", "fr_FR")
        VelnemexSdk.getInstance().setEnvironment(ShmEnvironment.DEV)
        VelnemexSdk.getInstance().setCredentials(ShmAccessToken(signIn()))

        val submissions = VelnemexSdk.getInstance().fetchSubmissions(0, 10, null, null, null).blockingFirst()

        assertEquals(listOf(4001, 4002), submissions.map { it.id }.sorted())
        assertEquals(4001, VelnemexSdk.getInstance().fetchSubmission(4001).blockingFirst().id)
    }

    private fun signIn(): String {
        val request = Request.Builder().url(server.baseUrl() + "sessions")
            .header("Authorization", Credentials.basic("demo@velnemex.test", "Demo1234!"))
            .post(ByteArray(0).toRequestBody()).build()
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        return Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
    }
}
