/*
 * Displays the charity payment screen and forwards its events to an injected presenter, which
 * receives this fragment as its view. The exit flag travels from newInstance through the arguments
 * bundle to presenter.setup in onCreate. Only after that does onViewCreated wire the submit button
 * and ask the presenter for data. showData fills the texts at once but waits for the image view's
 * first layout to draw a scaled, rounded banner.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentCharity.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.velnemex.R
import com.velnemex.databinding.FragmentPaymentCharityBinding
import com.velnemex.extension.scale
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.withCornerRadius
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.paymentMethod.paymentCharity.presenter.PaymentCharityPresenter
import com.velnemex.ui.shared.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PaymentCharityFragment : BaseFragment(R.layout.fragment_payment_charity), PaymentCharityViewContract {

    companion object {
        private const val BACK_TO_PROFILE = "backToProfileHome"
        private const val IMAGE_CORNER_RADIUS_DP = 35
        fun newInstance(backToProfileHome: Boolean): Fragment {
            val fragment = PaymentCharityFragment()
            val bundle = Bundle()
            bundle.putBoolean(BACK_TO_PROFILE, backToProfileHome)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by viewBinding(FragmentPaymentCharityBinding::bind)
    private val presenter by inject<PaymentCharityPresenter> { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the flag falls back to false, so a successful submit only goes back
        // one step.
        presenter.setup(arguments?.getBoolean(BACK_TO_PROFILE) ?: false)
    }

    /**
     * The title is set only when the host activity implements HeaderNavigator; otherwise the cast
     * yields null and nothing happens.
     */
    override fun onResume() {
        (requireActivity() as? HeaderNavigator)?.setHeaderTitle(StringSource.Res(R.string.charity_header_label))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.paymentCharitySubmitButton.setOnClickListener { presenter.onSubmitClicked() }
        presenter.onViewCreated()
    }

    override fun showData(data: PaymentCharityViewContract.Data) {
        // The bitmap is scaled to the view's width, which is zero until layout, so drawing waits
        // for the first global layout. The listener removes itself so that this runs only once.
        binding.paymentCharityImageView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.paymentCharityImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding.paymentCharityImageView.setImageBitmap(roundImage(data.image))
                    }
                }
        )

        binding.paymentCharityDescriptionTextView.text = getString(data.description)
        binding.paymentCharityTitleTextView.text = getString(data.title)
    }

    private fun roundImage(imageRes: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(requireContext(), imageRes)
        // The resource must load as a BitmapDrawable; a null or different drawable type makes this
        // cast throw.
        val image: Bitmap = (drawable as BitmapDrawable).bitmap
        return image.scale(binding.paymentCharityImageView.width).withCornerRadius(fromDpToPx(IMAGE_CORNER_RADIUS_DP).toFloat())
    }

    override fun goToBack() = onBackPressed()
    /**
     * Finishing the activity is how a submit returns to the profile home when the flag is set.
     */
    override fun goToNavigationRoot() = requireActivity().finish()
}
