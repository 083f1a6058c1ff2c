/*
 * Shows the payment methods the user can pick and forwards every user action to a presenter, which
 * drives the screen back through the view contract methods. In onCreate the fragment passes the
 * back-to-profile-home flag from its arguments to the presenter. In onViewCreated it wires the
 * other-payments header clicks, then calls presenter.onViewCreated. The presenter then calls
 * showContent with data for each payment kind, toggles the secondary section with animated expand
 * and collapse, reports PayPal results as snackbars, and requests navigation, which the hosting
 * activity performs as a SettingsNavigator. Connecting PayPal starts an activity for result and
 * returns that result as a Single.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.velnemex.R
import com.velnemex.databinding.FragmentPaymentKindListBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.sparrow.actions.ServiceConnectorView
import com.velnemex.sparrow.extensions.fadeIn
import com.velnemex.sparrow.extensions.fadeOut
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.paypalConnect.view.PaypalConnectActivity
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.SettingsActivity
import com.velnemex.ui.feature.profile.SettingsNavigator
import com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.presenter.PaymentKindListPresenter
import com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.view.PaymentKindListViewContract.PaymentKindData
import com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.view.PaymentKindListViewContract.StateData
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult

class PaymentKindListFragment : BaseFragment(R.layout.fragment_payment_kind_list), PaymentKindListViewContract {

    companion object {
        private const val BACK_TO_PROFILE_HOME = "backToProfileHome"
        /**
         * The flag is stored in the arguments bundle, so it survives fragment recreation and
         * onCreate can read it back.
         */
        fun newInstance(backToProfileHome: Boolean): PaymentKindListFragment =
            PaymentKindListFragment().apply {
                arguments = bundleOf(BACK_TO_PROFILE_HOME to backToProfileHome)
            }
    }

    private val binding: FragmentPaymentKindListBinding by viewBinding(
        FragmentPaymentKindListBinding::bind
    )

    /**
     * The presenter receives this fragment as its injection parameter, so it can call back through
     * PaymentKindListViewContract.
     */
    private val presenter: PaymentKindListPresenter by inject { parametersOf(this) }

    private val schedulerProvider: SchedulerProviderContract by inject()

    /**
     * The cast runs lazily, on the first navigation call rather than at attach. It throws if the
     * hosting activity does not implement SettingsNavigator.
     */
    private val settingsNavigator: SettingsNavigator by lazy {
        requireActivity() as SettingsNavigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, the flag defaults to false.
        presenter.setup(arguments?.getBoolean(BACK_TO_PROFILE_HOME) ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header and its image both call the same presenter handler, so tapping either one
        // toggles the secondary section.
        binding.paymentKindListSecondaryPaymentHeader.setOnClickListener {
            presenter.onOtherPaymentsHeaderClicked()
        }

        binding.paymentKindListSecondaryPaymentHeaderImage.setOnClickListener {
            presenter.onOtherPaymentsHeaderClicked()
        }

        // The presenter is told only after both listeners are set, so the view is fully wired
        // before it receives content.
        presenter.onViewCreated()
    }

    /**
     * The safe cast means a host without HeaderNavigator skips the title update instead of
     * crashing. The title is set again on every resume, including when the user returns from a
     * settings screen.
     */
    override fun onResume() {
        (requireActivity() as? HeaderNavigator)?.setHeaderTitle(
            StringSource.Res(R.string.payment_method_header_label)
        )
        super.onResume()
    }

    /**
     * PayPal data is required and its view is always rendered. The bank, charity and Venmo entries
     * are optional.
     */
    override fun showContent(
        paypalData: PaymentKindData,
        bankData: PaymentKindData?,
        charityData: PaymentKindData?,
        venmoData: PaymentKindData?
    ) {
        updatePaymentModeView(
            paymentModeView = binding.paymentKindListPaypalPaymentModeView,
            data = paypalData
        )
        // The whole group is hidden only when all three optional kinds are null. Otherwise each
        // null kind is hidden on its own by updatePaymentModeView. For example, with bank data set
        // and charity and Venmo null, the group stays visible and only the bank row shows.
        if (bankData == null && charityData == null && venmoData == null) {
            binding.paymentKindListKindGroup.visibility = View.GONE
        } else {
            updatePaymentModeView(
                paymentModeView = binding.paymentKindListBankPaymentModeView,
                data = bankData
            )
            updatePaymentModeView(
                paymentModeView = binding.paymentKindListCharityPaymentModeView,
                data = charityData
            )
            updatePaymentModeView(
                paymentModeView = binding.paymentKindListVenmoPaymentModeView,
                data = venmoData
            )
        }
    }

    /**
     * Renders one payment kind. Null data hides the view and returns early. Otherwise the view is
     * made visible and configured from the state data.
     */
    private fun updatePaymentModeView(
        paymentModeView: ServiceConnectorView,
        data: PaymentKindData?
    ) {
        if (data == null) {
            paymentModeView.visibility = View.GONE
            return
        }
        paymentModeView.visibility = View.VISIBLE

        when (val stateData = data.stateData) {
            is StateData.Selected -> {
                paymentModeView.isSelected = true
                paymentModeView.showButton(false)
                paymentModeView.showServiceUserInfo(true)
                stateData.currentInfo?.let { info ->
                    paymentModeView.setServiceUserInfoSubtitle(info)
                }
                // The view is editable only when an edit action exists. The edit listener is still
                // installed, but when the action is null a click invokes nothing.
                paymentModeView.setEditable(editable = stateData.action != null)
                paymentModeView.setRecommended(false)
                // The opposite state's listener is cleared in each branch, so a view that switches
                // state does not keep firing the old callback.
                paymentModeView.selectListener = null
                paymentModeView.editListener =
                    object : ServiceConnectorView.EditListener {
                        override fun onEditClicked() {
                            stateData.action?.invoke()
                        }
                    }
            }
            is StateData.Selectable -> {
                paymentModeView.showButton(true)
                paymentModeView.showServiceUserInfo(false)
                paymentModeView.setEditable(false)
                // The recommended mark can appear only in the selectable state. The selected
                // branch always clears it.
                paymentModeView.setRecommended(data.isRecommended)
                paymentModeView.editListener = null
                paymentModeView.selectListener =
                    object : ServiceConnectorView.SelectListener {
                        override fun onButtonClicked() {
                            stateData.action.invoke()
                        }
                    }
                paymentModeView.isSelected = false
            }
        }
    }

    override fun showExpandedState(animationDuration: Long) {
        // The layout is made visible before the fade-in starts, so the animation runs on a shown
        // view. The selected header image marks the expanded state. The subscription is tracked in
        // the inherited compositeDisposable.
        Completable
            .fromAction {
                binding.paymentKindListSecondaryPaymentLayout.visibility = View.VISIBLE
                binding.paymentKindListSecondaryPaymentHeaderImage.isSelected = true
            }
            .subscribeOn(schedulerProvider.ui())
            .andThen(
                binding.paymentKindListSecondaryPaymentLayout.fadeIn(
                    animationDuration
                )
            )
            .subscribe()
            .addTo(compositeDisposable)
    }

    override fun showCollapsedState(animationDuration: Long) {
        // This reverses the expand order: the layout fades out first and is set to GONE only
        // afterwards, so it does not vanish mid-animation.
        binding.paymentKindListSecondaryPaymentLayout
            .fadeOut(
                animationDuration
            )
            .subscribeOn(schedulerProvider.ui())
            .andThen(
                CompletableSource {
                    binding.paymentKindListSecondaryPaymentLayout.visibility = View.GONE
                    binding.paymentKindListSecondaryPaymentHeaderImage.isSelected = false
                }
            )
            .subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * The success message comes from a fixed string resource. The error variant below shows the
     * presenter-supplied text as is.
     */
    override fun showPaypalSuccess() {
        InformationAlertView(
            context = requireContext(),
            information = InformationAlertView.Information(
                message = StringSource.Res(R.string.payment_method_paypal_success_message),
                icon = ImageSource.Drawable(R.drawable.ic_check),
                backgroundColor = ColorSource.Res(R.color.success_green)
            )
        ).showAsInformationSnackBar(requireView(), Snackbar.LENGTH_SHORT)
    }

    override fun showPaypalError(message: String) {
        InformationAlertView(
            context = requireContext(),
            information = InformationAlertView.Information(
                message = StringSource.String(message),
                icon = ImageSource.Drawable(R.drawable.ic_error),
                backgroundColor = ColorSource.Res(R.color.red_500)
            )
        ).showAsInformationSnackBar(requireView(), Snackbar.LENGTH_SHORT)
    }

    /**
     * The refresh is handed to the presenter, which decides what to reload and calls showContent
     * again.
     */
    override fun refreshContent() {
        presenter.refreshContent()
    }

    /**
     * Each navigate method passes the flag straight to the host, so the destination screen knows
     * where to return.
     */
    override fun navigateToSepaBankAccountSettings(backToProfileHome: Boolean) {
        settingsNavigator.showSepaBankAccountSettings(backToProfileHome = backToProfileHome)
    }

    override fun navigateToBacsBankAccountSettings(backToProfileHome: Boolean) {
        settingsNavigator.showBacsBankAccountSettings(backToProfileHome = backToProfileHome)
    }

    override fun navigateToCharitySettings(backToProfileHome: Boolean) {
        settingsNavigator.showCharitySettings(backToProfileHome = backToProfileHome)
    }

    override fun navigateToVenmoSettings(backToProfileHome: Boolean) {
        settingsNavigator.showVenmoSettings(backToProfileHome = backToProfileHome)
    }

    override fun backToProfileHome() {
        with(requireActivity()) {
            // Result code telling the caller to return to the profile home
            setResult(SettingsActivity.RESULT_BACK)
            // The result is set before finish, so the calling activity receives RESULT_BACK.
            finish()
        }
    }

    /**
     * firstOrError takes only the first activity result. If the result stream completes without
     * emitting, the Single errors instead.
     */
    override fun navigateToPaypalConnect(): Single<Result<Fragment>> {
        val intent = Intent(requireContext(), PaypalConnectActivity::class.java)
        return RxActivityResult.on<Fragment>(this)
            .startIntent(intent)
            .firstOrError()
    }
}
