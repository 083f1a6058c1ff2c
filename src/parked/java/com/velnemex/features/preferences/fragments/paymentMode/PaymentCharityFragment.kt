/*
 * Shows a charity's image, title and description on a settings screen and passes submit taps to a
 * presenter. onCreate builds the PaymentCharityPresenter from a flag in the fragment arguments and
 * dependencies taken from the Koin scope. onViewCreated wires the button and starts the presenter,
 * which answers through showData. The image is scaled to the image view's laid-out width, so it is
 * set only after the first global layout pass. The presenter hears of teardown in onDestroy.
 */
package com.velnemex.features.preferences.fragments.paymentMode

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.velnemex.R
import com.velnemex.core.managers.IMarketHandler
import com.velnemex.core.managers.IUserManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.extensions.scale
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.preferences.navigators.PaymentCharityNavigator
import com.velnemex.features.preferences.presenters.paymentMode.IPaymentCharityView
import com.velnemex.features.preferences.presenters.paymentMode.PaymentCharityPresenter
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.sparrow.atoms.SparrowButton
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.withCornerRadius
import org.koin.android.ext.android.getKoinScope

class PaymentCharityFragment : BaseFragment(), IPaymentCharityView {
    /**
     * Assigned in onCreate; the later lifecycle callbacks and the click listener read it, so they
     * depend on onCreate having run first.
     */
    private lateinit var presenter: PaymentCharityPresenter

    companion object {
        private const val BACK_TO_PROFILE = "backToProfileHome"
        private const val IMAGE_CORNER_RADIUS_DP = 35

        /**
         * Stores the flag in the arguments bundle so onCreate can read it back, including after
         * the fragment is recreated.
         */
        fun newInstance(backToProfileHome: Boolean): Fragment {
            val arguments = Bundle()
            arguments.putBoolean(BACK_TO_PROFILE, backToProfileHome)
            val fragment = PaymentCharityFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_payment_charity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false both when there are no arguments and when the key is absent.
        val backToProfileHome = arguments?.getBoolean(
            BACK_TO_PROFILE,
            false
        ) ?: false
        presenter = PaymentCharityPresenter(
            this,
            backToProfileHome,
            getKoinScope().get<IMarketHandler>(),
            getKoinScope().get<ISchedulerProvider>(),
            getKoinScope().get<AnalyticInterface>(),
            getKoinScope().get<IUserManager>(),
            getKoinScope().get<PaymentCharityNavigator>()
        )
    }

    override fun onResume() {
        val activity = requireActivity()
        // Only a GlobalSettingsNavigatorActivity host gets the charity header title; other hosts
        // are left unchanged.
        if (activity is GlobalSettingsNavigatorActivity) {
            val headerTitle = resources.getString(R.string.charity_header_label)
            activity.setHeaderTitle(headerTitle)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SparrowButton>(R.id.paymentCharitySubmitButton)
            .setOnClickListener {
                presenter.onSubmitClicked()
            }
        // Runs after the listener is attached, so the button is already wired when the presenter
        // starts.
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to onDestroy rather than onDestroyView, so the presenter is told once per fragment
        // instance, not on each view teardown.
        presenter.onViewDestroyed()
    }

    override fun showData(data: IPaymentCharityView.Data) {
        // Wait for layout so the image view width is known before scaling the image
        requireView().findViewById<View>(R.id.paymentCharityImageView).apply {
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener at once limits the work to the first layout; otherwise
                    // every later layout pass would rescale and reset the image.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val bitmap = roundImage(data.image)
                    requireView().findViewById<ImageView>(R.id.paymentCharityImageView)
                        .setImageBitmap(bitmap)
                }
            })
        }
        // The text fields are set at once; only the image waits for layout.
        requireView().findViewById<TextView>(R.id.paymentCharityDescriptionTextView).text =
            data.description
        requireView().findViewById<TextView>(R.id.paymentCharityTitleTextView).text = data.title
    }

    /**
     * Casts the drawable to BitmapDrawable, scales it to the view's current width, then rounds its
     * corners by 35 dp converted to pixels. Before layout that width is zero, which is why
     * showData defers this call.
     */
    private fun roundImage(imageRes: Int): Bitmap {
        val bitmap =
            (ContextCompat.getDrawable(requireContext(), imageRes) as BitmapDrawable).bitmap
        val imageWidth = requireView().findViewById<ImageView>(R.id.paymentCharityImageView).width
        return bitmap
            .scale(imageWidth)
            .withCornerRadius(IMAGE_CORNER_RADIUS_DP.fromDpToPx())
    }
}
