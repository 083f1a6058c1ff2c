/*
 * Opens the SDK's verify-scan, permission and survey screens with the intents their newIntent
 * builders make, and checks what each shows or returns. Every test gets a fresh server and SDK
 * from startSdk in the property initialisers, stopped after the test. Camera availability and the
 * granted permissions are set on Robolectric's shadows before a screen is built, so they already
 * hold while its setup runs. The survey test takes its survey from the server and compares the
 * result the screen returns after one option is clicked.
 */
package com.velnemex.sdk

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.sdk.core.model.permission.PermissionConfiguration
import com.velnemex.sdk.core.model.permission.PermissionConfigurationType
import com.velnemex.sdk.features.permissions.PermissionActivity
import com.velnemex.sdk.features.scanner.activity.VerifyScanActivity
import com.velnemex.sdk.features.survey.activity.SurveyActivity
import com.velnemex.sdk.core.managers.SurveyManager
import com.velnemex.sdk.extensions.asSurveyData
import com.velnemex.sdk.extensions.pickRandomQuestions
import com.velnemex.sdk.features.survey.model.SurveyResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The SDK's own screens, opened with the intents that the app builds for them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkScreensTest {

    /**
     * The same application is used to fake the camera feature and permissions through its shadows.
     */
    private val application = RuntimeEnvironment.getApplication()
    private val server = startSdk(application)
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun stop() = server.stop()

    @Test
    fun `the verify screen starts the scanner and shows how to scan`() {
        // The package manager is made to report a camera; the next test differs only in not
        // granting the permission.
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)

        val screen = Robolectric.buildActivity(VerifyScanActivity::class.java, VerifyScanActivity.newIntent(host)).setup().get()

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.instructionsTextView).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.scanResultText).visibility)
    }

    @Test
    fun `the verify screen asks for the camera first when it may not use it`() {
        // A camera is present but the permission is not granted, so the screen must start
        // PermissionActivity for a result instead of scanning.
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)

        val screen = Robolectric.buildActivity(VerifyScanActivity::class.java, VerifyScanActivity.newIntent(host)).setup().get()

        val asked = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(PermissionActivity::class.java.name, asked.component!!.className)
    }

    @Test
    fun `a refused camera permission is explained`() {
        val intent = PermissionActivity.newIntent(host, PermissionConfiguration(PermissionConfigurationType.CAMERA))
        val screen = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()

        // lastRequestedPermission holds the request code and the permissions the screen asked for;
        // replying with the same code stands in for the system dialog's answer.
        val request = shadowOf(screen).lastRequestedPermission
        // One result entry, a denial, matching the camera permission that was requested.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        val description = screen.findViewById<TextView>(R.id.permission_description_text_view)
        // The explanation becomes visible only after the reply is processed, hence the repeated
        // check.
        eventually { description.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.shm_camera_permission_instructions_label), description.text.toString())
    }

    @Test
    fun `a granted permission closes the permission screen with its result`() {
        // With the permission already held, the screen finishes during setup and sets
        // PERMISSION_GRANTED_RESULT.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val intent = PermissionActivity.newIntent(host, PermissionConfiguration(PermissionConfigurationType.CAMERA))

        val screen = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()

        assertTrue(screen.isFinishing)
        assertEquals(PermissionActivity.PERMISSION_GRANTED_RESULT, shadowOf(screen).resultCode)
    }

    @Test
    fun `an offer's survey comes from the server, shows its question and hands the answer back`() {
        // as the proof capture manager asks it: the offer's survey, with questions picked from it
        val survey = SurveyManager().getSurvey(102).blockingGet()
        // copy keeps the rest of the survey and replaces only its question list with the picked
        // one.
        val asked = survey.copy(questions = pickRandomQuestions(survey.questions, null, 2))
        val screen = Robolectric.buildActivity(SurveyActivity::class.java, SurveyActivity.newIntent(host, asked.asSurveyData)).setup().get()

        assertEquals("Your yogurt purchase", screen.findViewById<TextView>(R.id.surveyInstructionsTextView).text.toString())
        val question = screen.findViewById<View>(R.id.surveyView)
        // The question is rendered after the view exists; texts walks the whole view tree.
        eventually { "Which flavour did you buy?" in texts(question) }

        // single fails if no TextView, or more than one, reads "Honey".
        views(question).single { it is TextView && it.text.toString() == "Honey" }.performClick()
        eventually { screen.isFinishing }
        val answer = shadowOf(screen).resultIntent.getParcelableExtra<SurveyResult>(SurveyActivity.RESULT_DATA_ANSWER)
        // Clicking "Honey" must produce an answer to question 802 that carries a Propositions
        // answer for 8021 with the single choice 80212.
        assertEquals(SurveyResult(802, listOf(SurveyResult.Answer.Propositions(8021, listOf(80212L)))), answer)
    }

    /**
     * Keeps the TextViews from views, in tree order, and maps each one to its text.
     */
    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Pre-order: the view itself comes first, then each child's subtree in child order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
