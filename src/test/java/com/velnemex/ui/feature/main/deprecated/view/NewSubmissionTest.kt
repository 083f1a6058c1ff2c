package com.velnemex.ui.feature.main.deprecated.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.flows.SubmitReceiptFlowActivity
import com.velnemex.sdk.core.managers.ApplicationManager
import com.velnemex.sdk.core.model.sharedentities.ShmCouponStatus
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.features.proofcapture.CameraProofCaptureActivity
import com.velnemex.sdk.features.proofcapture.SubmissionUploadActivity
import com.velnemex.sdk.features.scanner.activity.MultiScanActivity
import com.velnemex.sdk.features.scanner.view.ScannerView
import com.velnemex.sdk.features.submit.SubmissionResultSimpleActivity
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class NewSubmissionTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheApp() = StandInServer.pointTheAppAtIt()
    }

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() = StandInServer.stop()

    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun `a receipt photographed from the home's main button, with its product scanned, becomes a new submission`() {
        val (flow, scanIntent, scan) = openScanner()

        // the camera's preview frames show the orange juice's barcode (offer 101)
        show(scan, "3250390000013")

        val held = send(flow, scanIntent, scan)
        assertEquals(listOf(ShmIdentifier.Id(101)), held.coupons.map { it.offer.identifier })
        assertEquals(ShmCouponStatus.USER_SUBMITTED, held.coupons.single().couponStatus)
    }

    @Test
    fun `two products of a multiple-use offer go into one submission and a third is refused`() {
        val (flow, scanIntent, scan) = openScanner()

        // the greek yogurt (offer 102: used up to 3 times, bought once) scanned three times
        show(scan, "3250390000020")
        show(scan, "3250390000037")
        show(scan, "3250390000020")
        // The third scan is refused with an alert whose message is the max-items string filled
        // with the product name; getLatestAlertDialog returns the one shown most recently.
        val refusal = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(scan.getString(com.velnemex.sdk.R.string.shm_submission_scan_error_max_items_reached, "Greek yogurt 4 x 125 g"),
            shadowOf(refusal).message.toString())
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        scan.findViewById<View>(com.velnemex.sdk.R.id.crescendo_view_submit_button).performClick()
        settle()

        val held = send(flow, scanIntent, scan)
        assertEquals(listOf(ShmIdentifier.Id(102)), held.coupons.map { it.offer.identifier })
        // The two accepted scans count as items of the one coupon, and the refused third is not
        // among them.
        assertEquals(2, held.coupons.single().itemsCount)
    }

    /** From the home's main button: a receipt photographed, then the scanner that follows. */
    private fun openScanner(): Triple<SubmitReceiptFlowActivity, Intent, MultiScanActivity> {
        // the phone's fixed-focus back camera, which the shopper lets the app use
        val application = RuntimeEnvironment.getApplication()
        // The camera feature, the camera permission and one back-facing camera with id 0 are
        // declared to Robolectric before any screen asks for them.
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        Camera.open(0).run { shadowOf(parameters).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_FIXED); release() }
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        val home = Robolectric.buildActivity(AdvancedNavigationActivity::class.java).setup().get()
        settle()

        // main button, then the interstitial's main action and the chooser's camera
        home.findViewById<View>(R.id.mainButtonWrapper).performClick()
        settle()
        val flow = open<SubmitReceiptFlowActivity>(shadowOf(home).nextStartedActivity)
        flow.findViewById<View>(com.velnemex.sdk.R.id.mainActionButton).performClick()
        settle()
        // The chooser is the fragment tagged bottomSheet; requireView throws if that fragment has
        // no view.
        val chooser = flow.supportFragmentManager.findFragmentByTag("bottomSheet")!!.requireView()
        views(chooser).single { it is TextView && it.text == flow.getString(com.velnemex.sdk.R.string.shm_submit_interstitial_take_a_picture_label) }.performClick()
        settle()

        // the camera page: its preview gets a surface, a picture is taken and sent on
        val captureIntent = shadowOf(flow).nextStartedActivityForResult.intent
        // The capture was started for a result, so its intent comes from the for-result queue and
        // is kept for receiveResult.
        val capture = open<CameraProofCaptureActivity>(captureIntent)
        // Only the TextureView with a listener is taken as the preview, and calling its
        // onSurfaceTextureAvailable with a 1080 x 1920 SurfaceTexture does what the system would
        // do once the surface exists.
        views(capture.window.decorView).filterIsInstance<TextureView>().single { it.surfaceTextureListener != null }
            .run { surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 1920) }
        settle()
        capture.findViewById<View>(com.velnemex.sdk.R.id.camera_toolbar_take_picture_image_view).performClick()
        settle()
        capture.findViewById<View>(com.velnemex.sdk.R.id.camera_toolbar_submit_image_button).performClick()
        settle()
        // The capture's result code and intent go back to the flow as if the capture had finished;
        // without this the flow never moves on to the scanner.
        shadowOf(flow).receiveResult(captureIntent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        settle()

        // the scanner, its camera preview on a surface
        val scanIntent = shadowOf(flow).nextStartedActivityForResult.intent
        val scan = open<MultiScanActivity>(scanIntent)
        val surface = views(scan.window.decorView).filterIsInstance<SurfaceView>().single()
        // Every callback registered on the scanner surface's fake holder is told that the surface
        // was created.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        settle()
        return Triple(flow, scanIntent, scan)
    }

    /** The scanner's camera shows the barcode in a preview frame (the scanner takes one barcode in 3 s). */
    private fun show(scan: MultiScanActivity, barcode: String) {
        // cameraSource and camera are private fields read by reflection, so renaming either one
        // makes getDeclaredField throw.
        val source = ScannerView::class.java.getDeclaredField("cameraSource").apply { isAccessible = true }
            .get(scan.findViewById(com.velnemex.sdk.R.id.multi_scan_scanner_view))!!
        val camera = source.javaClass.getDeclaredField("camera").apply { isAccessible = true }.get(source) as Camera
        // invokePreviewCallback hands the frame bytes to the preview callback set on that Camera.
        shadowOf(camera).invokePreviewCallback(frame(barcode))
        // Three settles are 60 sleeps of 50 ms, so 3 s of real time, and 6 s of main-looper time.
        repeat(3) { settle() }
    }

    /** The scanner's submit, the upload, the result screen; returns the submission the server holds. */
    private fun send(flow: SubmitReceiptFlowActivity, scanIntent: Intent, scan: MultiScanActivity): ShmSubmission {
        scan.findViewById<View>(com.velnemex.sdk.R.id.multi_scan_submit_button).performClick()
        settle()
        // Returns the scanner's result to the flow, after which the upload intent is read from the
        // flow's for-result queue.
        shadowOf(flow).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        settle()
        val upload = open<SubmissionUploadActivity>(shadowOf(flow).nextStartedActivityForResult.intent)
        var result: Intent? = null
        // Polls for up to 50 settles, about 50 s of real time at most. Every recorded start is
        // popped, but only an intent for SubmissionResultSimpleActivity is kept, and once one is
        // kept no more settles run.
        repeat(50) {
            if (result == null) settle()
            result = result ?: shadowOf(upload).nextStartedActivity?.takeIf { it.component!!.className == SubmissionResultSimpleActivity::class.java.name }
        }
        // The two !! fail if no result screen opened in time or if it carries no submission under
        // SUBMISSION_KEY.
        val sent = result!!.getParcelableExtra<ShmSubmission>(SubmissionResultSimpleActivity.SUBMISSION_KEY)!!
        // the SDK keeps its managers for the process: released, they take this test's server
        ApplicationManager.getInstance().releaseCachedManagers()
        // blockingFirst returns the first submission the fetch emits for the id the result screen
        // carried.
        return VelnemexSdk.getInstance().fetchSubmission(sent.id).blockingFirst()
    }

    /** A 640 x 480 camera frame (NV21) with the EAN-13 barcode in its middle. */
    private fun frame(barcode: String, width: Int = 640, height: Int = 480): ByteArray {
        // The barcode bitmap is half the frame's width and a third of its height, so 320 x 160 for
        // 640 x 480.
        val matrix = EAN13Writer().encode(barcode, BarcodeFormat.EAN_13, width / 2, height / 3)
        // NV21 holds width x height luma bytes followed by half as many chroma bytes: 307200 +
        // 153600 = 460800 for 640 x 480. Luma starts at 255, which is white, and chroma at 128,
        // which is no colour.
        val frame = ByteArray(width * height * 3 / 2) { if (it < width * height) 255.toByte() else 128.toByte() }
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            // Each dark module sets its luma byte to 0, black, shifted by width / 4 and height /
            // 3, so at 640 x 480 the barcode covers x 160 to 479 and y 160 to 319: centred across,
            // and in the middle third down.
            if (matrix[x, y]) frame[(y + height / 3) * width + x + width / 4] = 0
        }
        return frame
    }

    /**
     * The assert fails when the recorded intent names another screen, before that intent is built
     * and settled.
     */
    private inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get().also { settle() }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
