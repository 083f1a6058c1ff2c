/*
 * Shows the payment mode choices (PayPal, bank and an optional charity entry) and a collapsible
 * secondary section, and leaves the decisions to a PaymentKindListPresenter. onCreate reads the
 * launch flag and builds the presenter with a navigator and user repository from the Koin scope.
 * onViewCreated wires the header clicks and then notifies the presenter, and later lifecycle steps
 * are forwarded to it too. The presenter calls back through the IPaymentKindListView methods to
 * redraw the entries, expand or collapse the section, or show banners. The animation chains are
 * added to compositeDisposable.
 */
package com.velnemex.features.preferences.fragments.paymentMode

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velnemex.R
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.preferences.navigators.PaymentKindListNavigator
import com.velnemex.features.preferences.presenters.paymentMode.IPaymentKindListView
import com.velnemex.features.preferences.presenters.paymentMode.IPaymentKindListView.PaymentKindData
import com.velnemex.features.preferences.presenters.paymentMode.IPaymentKindListView.StateData
import com.velnemex.features.preferences.presenters.paymentMode.PaymentKindListPresenter
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.sparrow.actions.ServiceConnectorView
import com.velnemex.sparrow.extensions.fadeIn
import com.velnemex.sparrow.extensions.fadeOut
import com.velnemex.sparrow.utils.BannerToastBuilder

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.rxkotlin.addTo

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

class PaymentKindListFragment : BaseFragment(), IPaymentKindListView {

    /**
     * Set only in onCreate, so touching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: PaymentKindListPresenter
    private val schedulerProvider: ISchedulerProvider by inject()
    private val stringProvider: IStringProvider by inject()

    /**
     * Read from the fragment arguments and handed to the presenter, which alone decides what it
     * changes.
     */
    private var backToProfileHome: Boolean = false

    companion object {
        // Parameters
        private const val BACK_TO_PROFILE_HOME = "backToProfileHome"

        /**
         * The flag travels in the arguments Bundle rather than a constructor, so Android restores
         * it when it recreates the fragment.
         */
        fun newInstance(backToProfileHome: Boolean): PaymentKindListFragment {
            val fragment = PaymentKindListFragment()
            val args = Bundle().apply {
                putBoolean(BACK_TO_PROFILE_HOME, backToProfileHome)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false when there are no arguments or the key is absent.
        backToProfileHome = arguments?.getBoolean(BACK_TO_PROFILE_HOME) ?: false

        // Navigator and repository come from the fragment's Koin scope, while the scheduler and
        // string providers use inject().
        val navigator = getKoinScope().get<PaymentKindListNavigator>()
        presenter = PaymentKindListPresenter(
                this,
                backToProfileHome,
                getKoinScope().get<IUserRepository>(),
                navigator
        )
    }

    override fun getLayout(): Int = R.layout.fragment_payment_kind_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header text and its image both toggle the secondary section, so either tap reaches
        // the same presenter call.
        requireView().findViewById<TextView>(R.id.paymentKindListSecondaryPaymentHeader).setOnClickListener {
            presenter.onChangeStateClicked()
        }
        requireView().findViewById<ImageView>(R.id.paymentKindListSecondaryPaymentHeaderImage).setOnClickListener {
            presenter.onChangeStateClicked()
        }
        // Called after the click listeners are set, so a state the presenter pushes at once can
        // already be toggled.
        presenter.onViewCreated()
    }

    override fun onResume() {
        val currentActivity = requireActivity()
        // The header title is set only when the host is GlobalSettingsNavigatorActivity, and any
        // other host keeps its own title.
        if(currentActivity is GlobalSettingsNavigatorActivity){
            currentActivity.setHeaderTitle(resources.getString(R.string.payment_method_header_label))
        }
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onDestroy() {
        // The presenter is told before super.onDestroy, while the fragment is still fully alive.
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    override fun showContent(paypalData: PaymentKindData, bankData: PaymentKindData, charityData: PaymentKindData?) {
        val paypalView = requireView().findViewById<ServiceConnectorView>(R.id.paymentKindListPaypalPaymentModeView)
        updatePaymentModeView(paypalView, paypalData)

        val bankView = requireView().findViewById<ServiceConnectorView>(R.id.paymentKindListBankPaymentModeView)
        updatePaymentModeView(bankView, bankData)

        // A null charityData hides the charity entry with GONE, so it takes no layout space,
        // rather than showing stale data.
        if (charityData != null) {
            val charityView = requireView().findViewById<ServiceConnectorView>(R.id.paymentKindListCharityPaymentModeView)
            updatePaymentModeView(charityView, charityData)
            requireView().findViewById<View>(R.id.paymentKindListCharityPaymentModeView).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.paymentKindListCharityPaymentModeView).visibility = View.GONE
        }
    }

    /**
     * The same view can switch between states over several calls, so each branch resets the
     * listener the other branch set.
     */
    private fun updatePaymentModeView(paymentModeView: ServiceConnectorView, data: PaymentKindData) {
        val stateData = data.stateData
        when (stateData) {
            is StateData.Selectable -> {
                // Selectable shows the select button, hides the user info and honours the
                // recommended flag, and a tap runs the state's action.
                paymentModeView.showButton(true)
                paymentModeView.showServiceUserInfo(false)
                paymentModeView.editable = false
                paymentModeView.isRecommended = data.isRecommended
                paymentModeView.setEditListener(null)
                paymentModeView.setSelectListener(object : ServiceConnectorView.SelectListener {
                    override fun onButtonClicked() {
                        stateData.action()
                    }
                })
                paymentModeView.isSelected = false
            }
            is StateData.Selected -> {

                // Selected hides the button, shows the user info and never marks the entry
                // recommended.
                paymentModeView.isSelected = true
                paymentModeView.showButton(false)
                paymentModeView.showServiceUserInfo(true)
                // When currentInfo is null the subtitle setter is not called at all.
                stateData.currentInfo?.let {
                    paymentModeView.setServiceUserInfoSubtitle(it)
                }
                // The entry is editable only when an action exists, and the edit listener's safe
                // call does nothing when the action is null.
                paymentModeView.editable = stateData.action != null
                paymentModeView.isRecommended = false
                paymentModeView.setSelectListener(null)
                paymentModeView.setEditListener(object : ServiceConnectorView.EditListener {
                    override fun onEditClicked() {
                        stateData.action?.invoke()
                    }
                })
            }
        }
    }

    override fun showExpandedState(animationDuration: Long) {
        // The layout is made VISIBLE and the header image selected before fadeIn runs, so the fade
        // animates a view that is already shown.
        Completable
                .fromAction {
                    requireView().findViewById<View>(R.id.paymentKindListSecondaryPaymentLayout).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.paymentKindListSecondaryPaymentHeaderImage).isSelected = true
                }
                .subscribeOn(schedulerProvider.ui())
                .andThen(requireView().findViewById<View>(R.id.paymentKindListSecondaryPaymentLayout).fadeIn(animationDuration))
                .subscribe()
                .addTo(compositeDisposable)
    }

    override fun showCollapsedState(animationDuration: Long) {
        // Runs in the reverse order to expanding: the fade-out plays first, then the layout is set
        // to GONE and the header image unselected.
        requireView().findViewById<View>(R.id.paymentKindListSecondaryPaymentLayout).fadeOut(animationDuration)
                .subscribeOn(schedulerProvider.ui())
                .andThen(CompletableSource {
                    // This block runs only after the fade-out Completable has completed.
                    requireView().findViewById<View>(R.id.paymentKindListSecondaryPaymentLayout).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.paymentKindListSecondaryPaymentHeaderImage).isSelected = false
                })
                .subscribe()
                .addTo(compositeDisposable)
    }

    override fun showPaypalSuccess() {
        // The success text comes from the string provider, but the error banner shows the
        // presenter's message unchanged.
        BannerToastBuilder
                .build(stringProvider.getString(R.string.payment_method_paypal_success_message), requireContext(), R.style.SparrowBanner_Success)
                .show()
    }

    override fun showPaypalError(message: String) {
        BannerToastBuilder
                .build(message, requireContext(), R.style.SparrowBanner_Error)
                .show()
    }
}
