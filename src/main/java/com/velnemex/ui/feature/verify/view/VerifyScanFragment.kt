/*
 * Runs a barcode-verification screen as a passive view for an injected presenter, which decides
 * what to show and calls back through the view contract. onViewCreated attaches the presenter,
 * builds the scanner, offer list and buttons, and only then tells the presenter the view exists.
 * The presenter can then request the camera permission, start the scanner or switch the screen
 * into one of the VerifyScanData states. Scanned products go from the scanner's reactive stream
 * into presenter.onProductScanned. Tapping an offer looks up its node in the offer store and opens
 * NodeActivity.
 */
package com.velnemex.ui.feature.verify.view

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.R
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.databinding.FragmentVerifyScanBinding
import com.velnemex.di.ApplicationStore
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sdk.core.model.permission.PermissionConfiguration
import com.velnemex.sdk.core.model.permission.PermissionConfigurationType
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.extensions.addTo
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import com.velnemex.sdk.features.commons.views.BannerToastBuilder
import com.velnemex.sdk.features.commons.views.BannerToastStyle
import com.velnemex.sdk.features.permissions.PermissionActivity
import com.velnemex.sdk.features.scanner.adapter.VerifyScanResultsAdapter
import com.velnemex.sdk.features.scanner.listener.OfferClickListener
import com.velnemex.sdk.features.scanner.presenter.iview.VerifyScanData
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.ui.feature.verify.presenter.VerifyScanPresenterContract
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.model.AlertPopUpUIItem
import com.velnemex.ui.shared.view.AlertPopUp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class VerifyScanFragment :
    BaseFragment(R.layout.fragment_verify_scan),
    VerifyScanViewContract,
    OfferClickListener {
    companion object {
        fun newInstance() = VerifyScanFragment()
    }

    //region Variable
    private val binding by viewBinding(FragmentVerifyScanBinding::bind)
    /**
     * Koin resolves this lazily, so the presenter is first created when onViewCreated calls
     * attach.
     */
    private val presenter: VerifyScanPresenterContract by inject()
    /**
     * Assigned in initUI, which onViewCreated runs before presenter.onViewCreated, so configure
     * works from then on; calling configure earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var scanResultsAdapter: VerifyScanResultsAdapter

    // PermissionActivity reports a granted permission with result code 55
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The grant flag is true only when the result code matches
            // PermissionActivity.PERMISSION_GRANTED_RESULT, so a cancelled or closed
            // PermissionActivity reports a denial.
            presenter.onRequestPermissionsResult(Manifest.permission.CAMERA, it.resultCode == PermissionActivity.PERMISSION_GRANTED_RESULT)
        }
    //endregion

    //region Override method
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Attach comes first so that view-contract calls the presenter makes from onViewCreated
        // reach this fragment, and it comes after initUI's adapter is needed, which is why initUI
        // sits between the two calls.
        presenter.attach(this)
        initUI()
        presenter.onViewCreated()
    }

    private fun initUI() {
        val verifyScannerView = binding.verifyScannerView

        // The scanner view observes the fragment's lifecycle, not the view lifecycle, so it gets
        // the fragment's lifecycle events directly.
        lifecycle.addObserver(verifyScannerView)

        // Recycler view
        val layoutManager =
            object : LinearLayoutManager(requireContext()) {
                // Auto-measure lets the RecyclerView size itself from its items when its layout
                // dimensions depend on its content.
                override fun isAutoMeasureEnabled(): Boolean {
                    return true
                }
            }
        binding.offersRecyclerView.layoutManager = layoutManager
        scanResultsAdapter = VerifyScanResultsAdapter(this)
        binding.offersRecyclerView.adapter = scanResultsAdapter

        val divider =
            DividerItemDecoration(binding.offersRecyclerView.context, DividerItemDecoration.VERTICAL)
        val dividerDrawable =
            AppCompatResources.getDrawable(
                requireContext(),
                com.velnemex.sparrow.R.drawable.divider_verify_recycler_view
            )
        // The non-null assertion throws NullPointerException if the divider drawable resource
        // cannot be resolved.
        divider.setDrawable(dividerDrawable!!)
        binding.offersRecyclerView.addItemDecoration(divider)

        // Fail
        binding.helpButton.setOnClickListener {
            presenter.goToFAQ(requireActivity())
        }

        // All
        binding.activateButton.setOnClickListenerWithThrottle {
            presenter.onActivateClicked()
        }

        // The header passes the torch state it reports straight to the scanner view.
        binding.headerView.setTorchButtonListener { binding.verifyScannerView.switchTorchMode(it) }
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onDestroy() {
        // The presenter is told before super.onDestroy, so it can still reach the view while it
        // releases its own work.
        presenter.onViewDestroyed()
        super.onDestroy()
    }
    //endregion

    //region VerifyScanViewContract
    override fun requestCameraPermission() {
        val permissionConfiguration =
            PermissionConfiguration(PermissionConfigurationType.CAMERA)
        // PermissionActivity is started through the launcher, so its result arrives in the
        // permissionLauncher callback above.
        permissionLauncher.launch(
            PermissionActivity.newIntent(
                requireActivity(),
                permissionConfiguration
            )
        )
    }

    override fun initScanner() {
        binding.verifyScannerView.tolerantMode()
        binding.verifyScannerView.setMultiSubmit(false)
        // The scanner stream subscribes on the IO scheduler and delivers on the main thread, so
        // onProductScanned runs on the UI thread. Errors are only printed, and that ends the
        // stream. The disposable joins compositeDisposable, so it is released with the other
        // subscriptions held there.
        binding.verifyScannerView
            .start()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(presenter::onProductScanned, Throwable::printStackTrace)
            .addTo(compositeDisposable)
        // The scanner is enabled only after the subscription is in place. After that,
        // enableScanner lets the presenter turn it on and off.
        binding.verifyScannerView.isEnabled = true
    }

    override fun configure(data: VerifyScanData) {
        // Clearing the adapter first means states other than Eligible never show offers left over
        // from an earlier Eligible result.
        scanResultsAdapter.clear()

        val views =
            listOf(
                binding.offersRecyclerView,
                binding.upperBorderView,
                binding.scanResultImage,
                binding.scanResultText,
                binding.helpButton,
                binding.helpIcon,
                binding.activateButton,
                binding.instructionsImageView,
                binding.instructionsTextView
            )
        // Every result view is hidden first, and each branch then shows only its own views. For
        // NotEligible, for example, only the fail image, the text, the help button and the help
        // icon become visible. A VerifyScanData value that matches no branch leaves all of these
        // views hidden.
        views.forEach { it.visibility = View.GONE }

        // Initial is compared with equality, and the other states are matched by type so that
        // their data can be read.
        if (data == VerifyScanData.Initial) {
            binding.instructionsImageView.visibility = View.VISIBLE
            binding.instructionsTextView.visibility = View.VISIBLE
        } else if (data is VerifyScanData.Eligible) {
            scanResultsAdapter.updateList(data.offerItemsData)
            binding.offersRecyclerView.visibility = View.VISIBLE
            binding.upperBorderView.visibility = View.VISIBLE
            binding.scanResultImage.visibility = View.VISIBLE
            binding.scanResultImage.setImageResource(data.titleImageResId)
            binding.scanResultText.visibility = View.VISIBLE
            binding.scanResultText.text = data.title
            binding.activateButton.visibility = View.VISIBLE
        } else if (data is VerifyScanData.NotEligible) {
            binding.scanResultImage.visibility = View.VISIBLE
            binding.scanResultImage.setImageResource(R.drawable.ic_verify_offer_fail)
            binding.scanResultText.visibility = View.VISIBLE
            binding.scanResultText.text =
                getString(R.string.shm_verify_scan_fail_label, data.barcode)
            binding.helpButton.visibility = View.VISIBLE
            binding.helpIcon.visibility = View.VISIBLE
            binding.helpButton.setText(R.string.shm_verify_scan_fail_faq_button)
        } else if (data is VerifyScanData.AlreadyUsed) {
            binding.scanResultImage.visibility = View.VISIBLE
            binding.scanResultImage.setImageResource(R.drawable.ic_verify_offer_fail)
            binding.scanResultText.visibility = View.VISIBLE
            // Only the image and the message are shown here, so this state offers no help button.
            binding.scanResultText.text =
                getString(R.string.shm_submission_scan_error_max_items_reached, data.offerTitle)
        }
    }

    override fun enableScanner(isEnabled: Boolean) {
        binding.verifyScannerView.isEnabled = isEnabled
    }

    override fun onShowErrorAlert(uiItem: AlertPopUpUIItem) {
        // Launching in lifecycleScope cancels the display if the fragment's lifecycle is destroyed
        // first.
        lifecycleScope.launch {
            AlertPopUp.display(parentFragmentManager, uiItem)
        }
    }

    override fun showBanner(
        message: String,
        style: BannerToastStyle
    ) {
        // Banners are always placed at the top of the screen with the style the caller gives.
        BannerToastBuilder.build(
            message,
            requireContext(),
            style,
            BannerToastBuilder.Position.TOP_SCREEN
        ).show()
    }
    //endregion

    override fun onOfferClick(offerIdentifier: ShmIdentifier) {
        (offerIdentifier as? ShmIdentifier.Id)?.let { idIdentifier ->
            if (idIdentifier.id != 0) {
                // Only Id identifiers with a non-zero id get here, and any other ShmIdentifier
                // kind is ignored. The id is widened to Long for the store lookup.
                val offer = ApplicationStore.offerStore.getNodeForOfferId(idIdentifier.id.toLong())
                // Navigation happens only if the node found has a non-null id.
                offer.id?.let {
                    startActivity(
                        NodeActivity.newIntent(
                            requireContext(),
                            it,
                            TrackingSource.ORGANIC
                        )
                    )
                }
            }
        }
    }
}
