/*
 * Calls the SDK's submission APIs directly against the per-test API server and checks both the
 * data returned and how errors surface. Each test starts from the signed-in state that startSdk
 * leaves behind. The last two tests change the credentials: logout makes the next call fail with
 * ShmMissingCredentialsException, and a token the server rejects gives one HttpException 401,
 * after which the SDK behaves as having no credentials.
 */
package com.velnemex.sdk

import android.app.Application
import com.velnemex.sdk.core.errors.exceptions.ShmFunctionalException
import com.velnemex.sdk.core.errors.exceptions.ShmMissingCredentialsException
import com.velnemex.sdk.core.model.login.ShmAccessToken
import com.velnemex.sdk.core.model.sharedentities.ShmCouponStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

// The SDK is a library that the app's Application sets up; here the test does what that set-up does.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubmissionHistoryTest {

    /**
     * A new test instance per method means a new server and a new SDK set-up for every test;
     * stop() shuts the server down.
     */
    private val server = startSdk(RuntimeEnvironment.getApplication())
    private val sdk = VelnemexSdk.getInstance()

    @After
    fun stop() = server.stop()

    @Test
    fun `the SDK lists the shopper's submissions from the server of its environment`() {
        // blockingFirst takes the observable's first emission; the ids are sorted because their
        // order is not part of the check.
        val submissions = sdk.fetchSubmissions(0, 10, null, null, null).blockingFirst()

        assertEquals(listOf(4001, 4002), submissions.map { it.id }.sorted())
    }

    @Test
    fun `the SDK reads one submission with its coupons`() {
        val submission = sdk.fetchSubmission(4002).blockingFirst()

        assertEquals(4002, submission.id)
        assertEquals(ShmCouponStatus.ADMIN_INQUIRED, submission.coupons.single().couponStatus)
    }

    @Test
    fun `abandoning a submission's coupon cancels it on the server`() {
        // Coupon 4102 of submission 4002 is abandoned; fetching the submission again confirms the
        // server kept the new status.
        val submission = sdk.abandonSubmission(4002, listOf(4102)).blockingGet()

        assertEquals(ShmCouponStatus.USER_ABANDONED, submission.coupons.single().couponStatus)
        assertEquals(ShmCouponStatus.USER_ABANDONED, sdk.fetchSubmission(4002).blockingFirst().coupons.single().couponStatus)
    }

    @Test
    fun `a refused abandon comes back as a functional error with the server's code`() {
        // runCatching captures what blockingGet rethrows; a success leaves null, which fails the
        // type check below.
        val error = runCatching { sdk.abandonSubmission(4001, listOf(4101)).blockingGet() }.exceptionOrNull()

        assertTrue(error is ShmFunctionalException)
        // The server's error code reaches the caller as the single entry of the exception's API
        // error list.
        assertEquals("coupon_not_abandonable", (error as ShmFunctionalException).apiErrorObjectList.single().code)
    }

    @Test
    fun `after logout the SDK asks for credentials again`() {
        sdk.logout()

        val error = runCatching { sdk.fetchSubmission(4001).blockingFirst() }.exceptionOrNull()
        assertTrue(error is ShmMissingCredentialsException)
    }

    @Test
    fun `a token the server rejects ends the SDK session`() {
        // "expired" is a token the server does not accept.
        sdk.setCredentials(ShmAccessToken("expired"))

        val rejected = runCatching { sdk.fetchSubmission(4001).blockingFirst() }.exceptionOrNull()
        // The cast fails the test if the first failure is anything but a retrofit HttpException.
        assertEquals(401, (rejected as HttpException).code())
        // After the 401, the same call no longer reaches the server and fails for missing
        // credentials.
        val next = runCatching { sdk.fetchSubmission(4001).blockingFirst() }.exceptionOrNull()
        assertTrue(next is ShmMissingCredentialsException)
    }
}
