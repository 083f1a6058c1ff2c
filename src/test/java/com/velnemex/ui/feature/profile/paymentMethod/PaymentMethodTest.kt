/*
 * Tests for the payment method screens. The first goes from the profile's "Payment method" row to
 * the bank form, saves an IBAN, and checks both the server's record and the reopened screen. The
 * second skips the UI and calls the PayPal presenter directly with a PaymentManagerContract whose
 * link call fails. The server is aimed once for the class and started and stopped around each
 * test. The view helpers find a label by its exact text and climb to its clickable row, and settle
 * pumps the main looper between steps.
 */
package com.velnemex.ui.feature.profile.paymentMethod

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnemex.R
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.manager.PaymentManagerContract
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.sparrow.molecules.SparrowTextField
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.paypalConnect.presenter.PaypalConnectPresenter
import com.velnemex.ui.feature.paypalConnect.view.PaypalConnectActivity
import com.velnemex.ui.feature.profile.home.view.ProfileActivity
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class PaymentMethodTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheApp() = StandInServer.pointTheAppAtIt()
    }

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() = StandInServer.stop()

    /**
     * Twenty rounds of a 50 ms real sleep followed by 100 ms of main-looper time, so cross-thread
     * posts land and delayed ones run before the next step.
     */
    private fun settle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * First TextView in depth-first child order whose text matches exactly; null if none matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Climbs to the nearest clickable ancestor; without one, the cast throws at the window root.
     */
    private fun View.clickableParent(): View = if (isClickable) this else (parent as View).clickableParent()

    /**
     * Flattens every TextView's text depth-first in child order. EditText extends TextView, so a
     * field's typed value is included. Other leaf views give nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The payment methods screen as the profile's "Payment method" row opens it. */
    private fun openPaymentMethods(profile: Activity): Activity {
        profile.window.decorView.withText("Payment method")!!.clickableParent().performClick()
        settle()
        // The click only records the intent; the screen itself is built here and settled before it
        // is returned.
        val intent = shadowOf(profile).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            .also { settle() }
    }

    @Test
    fun `a SEPA IBAN typed in the form is saved on the server as the shopper's method`() {
        GlobalContext.get().get<LoginManager>().logIn("demo@velnemex.test", "Demo1234!").blockingGet()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settle()
        val methods = openPaymentMethods(profile)
        // The second findViewById searches only inside the bank row, so a view with the same id in
        // another row can't match.
        methods.findViewById<View>(R.id.paymentKindListBankPaymentModeView)
            .findViewById<View>(com.velnemex.sparrow.R.id.serviceConnectorButton).performClick()
        settle()
        // The value is set straight on the field, and the settle lets the form react before
        // submit.
        methods.findViewById<SparrowTextField>(R.id.paymentSepaIbanTextField).fieldValue = "FR1420041010050500013M02606"
        settle()
        methods.findViewById<View>(R.id.paymentSepaSubmitButton).performClick()
        settle()

        // The server's stored account is a JSON object, and !! fails the test if nothing was
        // saved.
        val saved = StandInServer.paymentAccount()!!
        assertEquals("bank_account_fr", saved.get("type").asString)
        assertEquals("FR1420041010050500013M02606", saved.get("number").asString)
        // A successful save closes the form screen.
        assertTrue(methods.isFinishing)
        // opened again, the bank account is the method in use, with its IBAN
        val bankRow = openPaymentMethods(profile).findViewById<View>(R.id.paymentKindListBankPaymentModeView)
        // The method in use is shown by the row's selected state.
        assertTrue(bankRow.isSelected)
        // The message argument prints every text of the row if the IBAN is missing.
        assertTrue(texts(bankRow).toString(), "FR1420041010050500013M02606" in texts(bankRow))
    }

    @Test
    fun `a PayPal link that fails with an unreadable answer closes the PayPal screen with an error`() {
        // The activity is built first so the presenter has a live view to finish.
        val paypal = Robolectric.buildActivity(PaypalConnectActivity::class.java).setup().get()
        // The update call passes its mode through unchanged. The link call fails with an
        // IllegalStateException, which drives the error path.
        val unreadable = object : PaymentManagerContract {
            override fun updatePaymentMode(paymentMode: PaymentMode) = Single.just(paymentMode)
            override fun linkToPaypalConnect(code: String) = Single.error<PaymentMode>(IllegalStateException("unreadable account"))
        }
        val koin = GlobalContext.get()
        // The other two constructor dependencies come from Koin by inferred type. The code is
        // handed in directly, as if the PayPal flow had returned it.
        PaypalConnectPresenter(paypal, koin.get(), koin.get(), unreadable).onPaypalCodeReceived("code")
        settle()

        assertTrue(paypal.isFinishing)
        // The failure must both finish the screen and set ACCOUNT_CREATION_ERROR as its result
        // code.
        assertEquals(PaypalConnectActivity.ACCOUNT_CREATION_ERROR, shadowOf(paypal).resultCode)
    }
}
