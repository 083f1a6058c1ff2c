/*
 * Runs a barcode check screen that shows views and passes user and lifecycle events to
 * VerifyScanPresenterDeprecated, while implementing the view-contract methods that drive the
 * screen. Codes read by the scanner view's stream reach presenter.onProductScanned on the main
 * thread, and configure turns each VerifyScanData state into a set of visible widgets. The screen
 * returns RESULT_HELP, or RESULT_OFFER with an offer id or reference extra, to whoever started it.
 * onViewCreated runs only after the binding and adapter exist, because the contract methods use
 * both.
 */
package com.velnemex.sdk.features.scanner.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.sdk.core.model.permission.PermissionConfiguration
import com.velnemex.sdk.core.model.permission.PermissionConfigurationType
import com.velnemex.sdk.core.model.sharedentities.ShmActivityResult
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.databinding.ActivityVerifyScanBinding
import com.velnemex.sdk.extensions.addTo
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import com.velnemex.sdk.features.BaseActivity
import com.velnemex.sdk.features.commons.views.BannerToastBuilder
import com.velnemex.sdk.features.commons.views.BannerToastStyle
import com.velnemex.sdk.features.permissions.PermissionActivity
import com.velnemex.sdk.features.scanner.adapter.VerifyScanResultsAdapter
import com.velnemex.sdk.features.scanner.listener.OfferClickListener
import com.velnemex.sdk.features.scanner.presenter.VerifyScanPresenterDeprecated
import com.velnemex.sdk.features.scanner.presenter.iview.VerifyScanData
import com.velnemex.sdk.features.scanner.presenter.iview.VerifyScanViewContractDeprecated
import com.velnemex.sparrow.utils.StringSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VerifyScanActivity : BaseActivity(),
    VerifyScanViewContractDeprecated,
    OfferClickListener {

    override fun getPageName() = ShmAnalyticPage.PRODUCT_VERIFY_SCAN

    override fun getPageParameters(): Map<String, String> = emptyMap()

    private lateinit var binding: ActivityVerifyScanBinding
    /**
     * Built when the activity is constructed, before onCreate, so the presenter holds a reference
     * to an activity whose binding is not yet inflated.
     */
    private val presenter = VerifyScanPresenterDeprecated(this)
    private lateinit var scanResultsAdapter: VerifyScanResultsAdapter

    /**
     * As a field initializer, this registration runs before the activity starts, as AndroidX
     * requires. Only PERMISSION_GRANTED_RESULT counts as granted; any other result code, including
     * a cancel, reaches the presenter as false.
     */
    private val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            presenter.onRequestPermissionsResult(
                Manifest.permission.CAMERA,
                result.resultCode == PermissionActivity.PERMISSION_GRANTED_RESULT
            )
        }

    companion object {
        @JvmStatic
        fun newIntent(activity: Activity): Intent {
            return Intent(activity, VerifyScanActivity::class.java)
        }
    }

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        binding = ActivityVerifyScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // avoid screen lock
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Registers the scanner view as a lifecycle observer, so it gets this activity's lifecycle
        // events without manual calls.
        lifecycle.addObserver(binding.verifyScannerView)

        binding.offersRecyclerView.layoutManager =
            object : LinearLayoutManager(this@VerifyScanActivity) {
                override fun isAutoMeasureEnabled(): Boolean {
                    return true
                }
            }
        scanResultsAdapter = VerifyScanResultsAdapter(this)
        binding.offersRecyclerView.adapter = scanResultsAdapter
        val dividerItemDecoration = DividerItemDecoration(
            binding.offersRecyclerView.context,
            DividerItemDecoration.VERTICAL
        )
        // The !! throws at startup if the divider drawable cannot be resolved.
        val divider = AppCompatResources.getDrawable(
            this,
            com.velnemex.sparrow.R.drawable.divider_content_lighted_1
        )!!
        dividerItemDecoration.setDrawable(divider)
        binding.offersRecyclerView.addItemDecoration(dividerItemDecoration)

        binding.helpButton.setOnClickListener {
            // Returns RESULT_HELP with no extras, unlike onOfferClick, and skips the presenter.
            setResult(ShmActivityResult.RESULT_HELP)
            finish()
        }

        // Throttled so that rapid taps do not send repeated activation calls to the presenter.
        binding.activateButton.setOnClickListenerWithThrottle {
            presenter.onActivateClicked()
        }

        binding.cancelButton.setButtonText(StringSource.Res(com.velnemex.sparrow.R.string.common_close_button))
        binding.cancelButton.setOnClickListener {
            presenter.onCancelClicked()
        }

        // Passes the scanner's torch toggle as a method reference, so the header button changes
        // the torch directly without the presenter.
        binding.headerView.setTorchButtonListener(binding.verifyScannerView::switchTorchMode)

        // Called last, after all listeners and the adapter are set up.
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()

        presenter.onViewResumed()
    }

    override fun onPause() {
        // The presenter is told before super.onPause, so it can react while the activity is still
        // in its resumed state. onDestroy follows the same order.
        presenter.onViewPaused()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    override fun requestCameraPermission() {
        permissionLauncher.launch(
            PermissionActivity
                .newIntent(this, PermissionConfiguration(PermissionConfigurationType.CAMERA))
        )
    }

    override fun initScanner() {
        // Both settings are applied before start() so the stream begins with them in effect.
        binding.verifyScannerView.tolerantMode()
        binding.verifyScannerView.setMultiSubmit(false)
        // The scan work is subscribed on the io scheduler and results are observed on the main
        // thread, so presenter.onProductScanned can update views. An error is only printed and
        // ends the stream. The subscription goes into compositeDisposable so it is released with
        // the activity.
        binding.verifyScannerView
            .start()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ code ->
                presenter.onProductScanned(code)
            }) { throwable ->
                throwable.printStackTrace()
            }.addTo(compositeDisposable)
        // Enabled only after the subscription exists. The presenter can later switch this through
        // enableScanner.
        binding.verifyScannerView.isEnabled = true
    }

    override fun configure(data: VerifyScanData) {
        // Every call starts from a blank state: the list is cleared and all eight views are
        // hidden. Each branch then shows only its own widgets, so nothing from an earlier state
        // stays on screen.
        scanResultsAdapter.clear()

        listOf(
            binding.offersRecyclerView,
            binding.upperBorderView,
            binding.scanResultImage,
            binding.scanResultText,
            binding.helpButton,
            binding.activateButton,
            binding.instructionsImageView,
            binding.instructionsTextView
        ).forEach {
            it.visibility = View.GONE
        }

        // For example, NotEligible with barcode "123" shows the ineligible image, the fail label
        // formatted with "123", and the help button. Eligible is the only state that fills the
        // list and shows the activate button.
        when (data) {
            is VerifyScanData.Initial -> {
                binding.instructionsImageView.visibility = View.VISIBLE
                binding.instructionsTextView.visibility = View.VISIBLE
            }
            is VerifyScanData.Eligible -> {
                scanResultsAdapter.updateList(data.offerItemsData)
                binding.offersRecyclerView.visibility = View.VISIBLE
                binding.upperBorderView.visibility = View.VISIBLE
                binding.scanResultImage.visibility = View.VISIBLE
                binding.scanResultImage.setImageResource(data.titleImageResId)
                binding.scanResultText.visibility = View.VISIBLE
                binding.scanResultText.text = data.title
                binding.activateButton.visibility = View.VISIBLE
            }
            is VerifyScanData.NotEligible -> {
                binding.scanResultImage.visibility = View.VISIBLE
                binding.scanResultImage.setImageResource(com.velnemex.sparrow.R.drawable.img_sdk_ineligible_offer)
                binding.scanResultText.visibility = View.VISIBLE
                binding.scanResultText.text =
                    getString(com.velnemex.sdk.R.string.shm_verify_scan_fail_label, data.barcode)
                binding.helpButton.visibility = View.VISIBLE
                binding.helpButton.setText(com.velnemex.sdk.R.string.shm_verify_scan_fail_faq_button)
            }
            is VerifyScanData.AlreadyUsed -> {
                binding.scanResultImage.visibility = View.VISIBLE
                binding.scanResultImage.setImageResource(com.velnemex.sparrow.R.drawable.img_sdk_ineligible_offer)
                binding.scanResultText.visibility = View.VISIBLE
                binding.scanResultText.text =
                    getString(com.velnemex.sdk.R.string.shm_submission_scan_error_max_items_reached, data.offerTitle)
            }
        }
    }

    override fun enableScanner(isEnabled: Boolean) {
        binding.verifyScannerView.isEnabled = isEnabled
    }

    override fun goToBack() {
        finish()
    }

    /**
     * Shows a banner at the top of the screen with the message and style chosen by the caller.
     */
    override fun showBanner(message: String, style: BannerToastStyle) {
        BannerToastBuilder
            .build(
                message,
                this,
                style,
                BannerToastBuilder.Position.TOP_SCREEN
            ).show()
    }

    override fun onOfferClick(offerIdentifier: ShmIdentifier) {
        val intent = Intent()

        // Only one extra is set per click: "offer_id" for an Id and "offer_ref" for a Reference.
        // The caller must check both keys.
        when (offerIdentifier) {
            is ShmIdentifier.Id -> intent.putExtra("offer_id", offerIdentifier.id)
            is ShmIdentifier.Reference -> intent.putExtra("offer_ref", offerIdentifier.ref)
        }

        // The result is set before finish() so the caller receives RESULT_OFFER together with the
        // intent.
        setResult(ShmActivityResult.RESULT_OFFER, intent)
        finish()
    }
}
