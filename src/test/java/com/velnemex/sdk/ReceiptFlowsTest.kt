/*
 * Runs the SDK's receipt submission and resubmission flows under Robolectric against a per-test
 * API server set up by startSdk. A bare host activity starts each flow through the SDK.
 * Robolectric records started activities instead of launching them, so the test reads each
 * recorded intent and builds its target with open, following the chain one screen at a time.
 * Listener errors are collected in errors, which lets tests assert a single cancellation or none
 * at all. resubmitPhoto puts a photo in the session's upload stack, returns a capture result to
 * the flow, and waits for whatever the upload screen starts.
 */
package com.velnemex.sdk

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import com.velnemex.sdk.core.errors.exceptions.ShmFunctionalException
import com.velnemex.sdk.core.flows.ResubmitReceiptFlowActivity
import com.velnemex.sdk.core.flows.SubmitReceiptFlowActivity
import com.velnemex.sdk.core.model.IShmSdkListener
import com.velnemex.sdk.core.model.sharedentities.ShmCouponStatus
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException
import com.velnemex.sdk.core.model.upload.Picture
import com.velnemex.sdk.features.proofcapture.CameraProofCaptureActivity
import com.velnemex.sdk.features.proofcapture.FileProofCaptureActivity
import com.velnemex.sdk.features.proofcapture.ReceiptInterstitialFragment
import com.velnemex.sdk.features.proofcapture.SubmissionUploadActivity
import com.velnemex.sdk.features.submit.SubmissionResultSimpleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

// The app opens the SDK's flows from its own screens; a bare activity stands for that screen here.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptFlowsTest {

    /**
     * JUnit builds a new instance for each test method, so these initialisers give every test its
     * own server and a freshly set-up SDK; the server is stopped in stop().
     */
    private val server = startSdk(RuntimeEnvironment.getApplication())
    /**
     * Initialisers run top to bottom, so this reads the instance that startSdk has just
     * configured.
     */
    private val sdk = VelnemexSdk.getInstance()
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Elements are nullable because both listeners receive a Throwable? and add it as is.
     */
    private val errors = mutableListOf<Throwable?>()
    /**
     * Completion callbacks are ignored; only errors are recorded.
     */
    private val submitListener = object : IShmSdkListener.ShmSubmitListener {
        override fun onSubmitCompleted(shmSubmission: ShmSubmission) {}
        override fun onSubmitError(error: Throwable?) { errors += error }
        override fun onShowOfferList() {}
    }
    private val resubmitListener = object : IShmSdkListener.ShmResubmitListener {
        override fun onResubmitCompleted(shmSubmission: ShmSubmission) {}
        override fun onResubmitError(error: Throwable?) { errors += error }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun `starting a submission opens the receipt interstitial with its steps`() {
        sdk.startSubmissionProcess(host, ShmSubmitMode.CAMERA, null, null, submitListener)

        // nextStartedActivity removes and returns the latest intent the host started; open fails
        // unless that intent targets SubmitReceiptFlowActivity.
        val flow = open<SubmitReceiptFlowActivity>(shadowOf(host).nextStartedActivity)
        val screen = flow.supportFragmentManager.findFragmentById(R.id.shm_main_fragment_container)
        assertTrue(screen is ReceiptInterstitialFragment)
        val steps = screen!!.requireView().findViewById<android.view.ViewGroup>(R.id.stepsContainer)
        // The steps are filled in after the view exists, so the check repeats for up to 100 rounds
        // of idling and 100 ms sleeps.
        eventually { steps.childCount > 0 }
    }

    @Test
    fun `leaving the interstitial ends the submission as cancelled`() {
        sdk.startSubmissionProcess(host, ShmSubmitMode.CAMERA, null, null, submitListener)
        val flow = open<SubmitReceiptFlowActivity>(shadowOf(host).nextStartedActivity)

        // Going back from the interstitial must finish the flow; single() also fails if more than
        // one error was reported.
        flow.onBackPressed()

        assertTrue(flow.isFinishing)
        assertTrue(errors.single() is ShmUserCancelledException)
    }

    @Test
    fun `turning the phone keeps the submission going`() {
        sdk.startSubmissionProcess(host, ShmSubmitMode.CAMERA, null, null, submitListener)
        val intent = shadowOf(host).nextStartedActivity
        // recreate() destroys the activity and rebuilds it from its saved state, as a rotation
        // does; nothing may reach the error listener and the interstitial must be back in the
        // container.
        val flow = Robolectric.buildActivity(SubmitReceiptFlowActivity::class.java, intent).setup().recreate().get()

        assertTrue(errors.isEmpty())
        assertTrue(flow.supportFragmentManager.findFragmentById(R.id.shm_main_fragment_container) is ReceiptInterstitialFragment)
    }

    @Test
    fun `turning the phone with the upload choice open closes the choice`() {
        sdk.startSubmissionProcess(host, ShmSubmitMode.CAMERA, null, null, submitListener)
        val controller = Robolectric.buildActivity(SubmitReceiptFlowActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val steps = controller.get().findViewById<android.view.ViewGroup>(R.id.stepsContainer)
        eventually { steps.childCount > 0 }
        // The main action opens the upload choice as a fragment tagged "bottomSheet", which is
        // asserted before the rotation.
        controller.get().findViewById<View>(R.id.mainActionButton).performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("bottomSheet"))

        // controller.get() returns the rebuilt instance, whose fragment manager must not have
        // restored the sheet.
        val flow = controller.recreate().get()
        ShadowLooper.idleMainLooper()

        assertNull(flow.supportFragmentManager.findFragmentByTag("bottomSheet"))
        assertTrue(errors.isEmpty())
    }

    @Test
    fun `a resubmission from files opens the file capture`() {
        // 4002 is one of the two submissions the server lists in SubmissionHistoryTest;
        // FILE_CHOOSER mode leads to file capture.
        sdk.startResubmissionProcess(host, 4002, ShmSubmitMode.FILE_CHOOSER, resubmitListener)

        val flow = open<ResubmitReceiptFlowActivity>(shadowOf(host).nextStartedActivity)
        // The flow starts the capture for a result, so it shows up in
        // nextStartedActivityForResult.
        assertEquals(FileProofCaptureActivity::class.java.name, shadowOf(flow).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun `a picked image whose provider has no row for it leaves the file capture open`() {
        // Granted before the capture screen is built, so the permission is held when the pick
        // result arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The authority registered here matches the host of the URI returned as the pick result
        // below.
        Robolectric.setupContentProvider(RowlessImageProvider::class.java, "com.velnemex.test.rowless")
        sdk.startResubmissionProcess(host, 4002, ShmSubmitMode.FILE_CHOOSER, resubmitListener)
        val flow = open<ResubmitReceiptFlowActivity>(shadowOf(host).nextStartedActivity)
        val capture = open<FileProofCaptureActivity>(shadowOf(flow).nextStartedActivityForResult.intent)
        val picker = shadowOf(capture).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)

        // The pick result is delivered directly; the URI points at the rowless provider, whose
        // query answers with no row.
        shadowOf(capture).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.velnemex.test.rowless/receipt.png")))

        // The screen stays open and nothing reaches the error listener.
        assertFalse(capture.isFinishing)
        assertTrue(errors.isEmpty())
    }

    /**
     * A document provider that answers the orientation query with no row. It hands out no file: a
     * file descriptor cannot be closed under Robolectric on this JDK.
     */
    class RowlessImageProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        /**
         * The cursor has exactly the requested columns and zero rows.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
            MatrixCursor(projection)
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    }

    @Test
    fun `a resubmitted receipt photo is uploaded and sent, then the result is shown`() {
        // Submission 4002 accepts a resubmission; its one coupon must end as USER_SUBMITTED.
        val result = resubmitPhoto(4002)

        assertEquals(SubmissionResultSimpleActivity::class.java.name, result.component!!.className)
        val submission = result.getParcelableExtra<ShmSubmission>(SubmissionResultSimpleActivity.SUBMISSION_KEY)!!
        assertEquals(ShmCouponStatus.USER_SUBMITTED, submission.coupons.single().couponStatus)
    }

    @Test
    fun `a resubmission the server refuses ends on the error result with the server's reason`() {
        // Submission 4001 is refused, so the result screen receives the server's error instead of
        // a submission.
        val result = resubmitPhoto(4001)

        assertEquals(SubmissionResultSimpleActivity::class.java.name, result.component!!.className)
        // The cast fails the test if the thrown error is of any other type.
        val error = result.getSerializableExtra(SubmissionResultSimpleActivity.THROWABLE_KEY) as ShmFunctionalException
        assertEquals("submission_not_resubmittable", error.apiErrorObjectList.single().code)
    }

    /** Resubmits one camera photo for the submission; returns what the upload screen opens next. */
    private fun resubmitPhoto(submissionId: Int): Intent {
        // CAMERA mode makes the flow start CameraProofCaptureActivity, checked below.
        sdk.startResubmissionProcess(host, submissionId, ShmSubmitMode.CAMERA, resubmitListener)
        val flow = open<ResubmitReceiptFlowActivity>(shadowOf(host).nextStartedActivity)
        val capture = shadowOf(flow).nextStartedActivityForResult.intent
        assertEquals(CameraProofCaptureActivity::class.java.name, capture.component!!.className)

        // what the capture screen does with each photo taken: into the upload stack, uploading at once
        val photo = Picture(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "receipt", null, null, true, false)
        sdk.session.uploadStackManager.addPicture(photo)
        // The upload starts by picture id before the capture result reaches the flow, in the order
        // the capture screen follows.
        sdk.session.uploadStackManager.upload(photo.id)
        // The photo's id travels in the result under "stepPictureIds", as a list with one element.
        shadowOf(flow).receiveResult(capture, Activity.RESULT_OK, Intent().putExtra("stepPictureIds", arrayListOf(photo.id)))

        // The upload intent is read before the draining loop below, which would otherwise discard
        // it.
        val uploadIntent = shadowOf(flow).nextStartedActivityForResult.intent
        // Robolectric's started activities also hold those started for a result, and give the latest
        // first: emptied here, so that waitForStart sees only what the upload starts
        while (shadowOf(flow).nextStartedActivity != null) Unit
        val upload = open<SubmissionUploadActivity>(uploadIntent)
        // Whatever the upload screen starts next is the result screen that the two resubmission
        // tests inspect.
        return waitForStart(upload)
    }

    /**
     * reified lets the inline function use T::class.java; the class-name check fails early with a
     * clear mismatch instead of building the wrong activity.
     */
    private inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * The lambda stores the intent because nextStartedActivity removes it; eventually either
     * returns once started is set or fails the test, so the !! cannot throw.
     */
    private fun waitForStart(activity: Activity): Intent {
        var started: Intent? = null
        eventually { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started!!
    }
}
