/*
 * Hosts a barcode scanner view above a list of offers and reports the user's choice back to the
 * calling activity as a result. Lifecycle events and camera permission results go to the
 * presenter, which drives the screen back through the view callbacks: requesting permission,
 * starting the scanner, and switching between the initial, offers, error, not-eligible and
 * already-used states. Scanned products come from the scanner's observable, run on the io
 * scheduler and are handed to the presenter on the main thread. Choosing an offer or pressing help
 * sets a result code and finishes the activity.
 */
package com.velnemex.sdk.features.scanner.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.sdk.R
import com.velnemex.sdk.core.model.permission.PermissionConfiguration
import com.velnemex.sdk.core.model.permission.PermissionConfigurationType
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.databinding.ActivityQuotientVerifyScanBinding
import com.velnemex.sdk.features.BaseActivity
import com.velnemex.sdk.features.permissions.PermissionActivity
import com.velnemex.sdk.features.scanner.adapter.QuotientVerifyScanResultsAdapter
import com.velnemex.sdk.features.scanner.listener.OfferClickListener
import com.velnemex.sdk.features.scanner.model.VerifyScanData
import com.velnemex.sdk.features.scanner.presenter.VerifyScanPresenter
import com.velnemex.sdk.features.scanner.presenter.iview.IVerifyScanView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class QuotientVerifyScanActivity : BaseActivity(), IVerifyScanView, OfferClickListener {

    private lateinit var binding: ActivityQuotientVerifyScanBinding
    /**
     * The presenter receives this activity when the field is initialised, before binding and the
     * adapter exist, so view callbacks that touch those lateinit fields only work once
     * onCreateSafe has assigned them.
     */
    private val presenter = VerifyScanPresenter(this)
    private lateinit var scanResultsAdapter: QuotientVerifyScanResultsAdapter
    /**
     * Set by initScanner each time it runs; the same subscription is also added to
     * mCompositeDisposable.
     */
    private var scanDisposable: Disposable? = null

    override fun getPageName(): ShmAnalyticPage = ShmAnalyticPage.PRODUCT_VERIFY_SCAN

    override fun getPageParameters(): Map<String, String> = emptyMap()

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        binding = ActivityQuotientVerifyScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registering the scanner view as an observer lets it follow this activity's lifecycle
        // events.
        lifecycle.addObserver(binding.verifyScannerView)
        binding.verifyScannerView.isEnabled = true

        val layoutManager: LinearLayoutManager = LinearLayoutManager(this.applicationContext)
        // Auto-measure lets the list size itself to its items.
        layoutManager.isAutoMeasureEnabled = true
        scanResultsAdapter = QuotientVerifyScanResultsAdapter(this)
        binding.offersRecyclerView.layoutManager = layoutManager
        binding.offersRecyclerView.adapter = scanResultsAdapter

        binding.helpButton.setOnClickListener {
            // Result code 11: hand over to the main app's help
            setResult(11)
            finish()
        }
        binding.headerView.setTorchButtonListener { on -> binding.verifyScannerView.switchTorchMode(on) }
        binding.headerView.setCloseButtonListener(presenter::onCancelClicked)
        // Called last, so the adapter and every listener are in place before the presenter starts
        // driving the view.
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onPause() {
        // The presenter is told before super.onPause runs; onDestroy keeps the same order.
        presenter.onViewPaused()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the camera request code is handled; results for any other request are ignored here.
        if (requestCode == PermissionConfigurationType.CAMERA.requestCode) {
            // PermissionActivity returns 55 when the permission was granted
            val isGranted = resultCode == 55
            presenter.onRequestPermissionsResult(Manifest.permission.CAMERA, isGranted)
        }
    }

    override fun requestCameraPermission() {
        val permissionConfiguration = PermissionConfiguration(PermissionConfigurationType.CAMERA)
        startActivityForResult(
            PermissionActivity.newIntent(this, permissionConfiguration),
            permissionConfiguration.requestCode
        )
    }

    override fun initScanner() {
        binding.verifyScannerView.tolerantMode()
        binding.verifyScannerView.setMultiSubmit(false)
        // The scanner's stream is subscribed on the io scheduler and observed on the main thread,
        // because the presenter's handling ends in view updates.
        val observable = binding.verifyScannerView.start()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // An error is only printed, and under RxJava's rules an error ends the stream, so no
        // further scans arrive on this subscription.
        scanDisposable = observable.subscribe(presenter::onProductScanned) { it.printStackTrace() }
        // Adding it to the composite lets it be disposed together with the activity's other
        // subscriptions.
        mCompositeDisposable.add(scanDisposable!!)
    }

    /**
     * Empties the list, shows the no-scan-yet label and hides both the list and the help button.
     */
    override fun showInitialState() {
        scanResultsAdapter.clear()
        binding.scanResultText.text = getString(R.string.shm_verify_scan_no_scan_yet_label)

        binding.offersRecyclerView.visibility = View.GONE
        binding.scanResultText.visibility = View.VISIBLE
        binding.helpButton.visibility = View.GONE
    }

    /**
     * The only state that shows the offers list; the title from the scan data becomes the result
     * text.
     */
    override fun showOffers(verifyScanData: VerifyScanData) {
        scanResultsAdapter.updateList(verifyScanData.offerItemsData)
        binding.scanResultText.text = verifyScanData.title

        binding.offersRecyclerView.visibility = View.VISIBLE
        binding.scanResultText.visibility = View.VISIBLE
        binding.helpButton.visibility = View.GONE
        binding.verifyScannerView.isEnabled = true
    }

    override fun showError(errorMessage: String, barcode: String) {
        scanResultsAdapter.clear()
        binding.scanResultText.text = errorMessage

        binding.scanResultText.visibility = View.VISIBLE
        binding.helpButton.visibility = View.GONE
        binding.offersRecyclerView.visibility = View.GONE
        binding.verifyScannerView.isEnabled = true
    }

    /**
     * The only state that shows the help button, relabelled with the FAQ text; the barcode is
     * formatted into the failure message.
     */
    override fun showNoOffersEligible(barcode: String) {
        scanResultsAdapter.clear()
        binding.scanResultText.text = getString(R.string.shm_verify_scan_fail_label, barcode)
        binding.helpButton.setText(R.string.shm_verify_scan_fail_faq_button)

        binding.scanResultText.visibility = View.VISIBLE
        binding.helpButton.visibility = View.VISIBLE
        binding.offersRecyclerView.visibility = View.GONE
        binding.verifyScannerView.isEnabled = true
    }

    /**
     * Reuses the max-items-reached message with the offer title filled in, and hides the list and
     * help button.
     */
    override fun showOfferAlreadyUsed(offerTitle: String) {
        scanResultsAdapter.clear()
        binding.scanResultText.text = getString(R.string.shm_submission_scan_error_max_items_reached, offerTitle)

        binding.scanResultText.visibility = View.VISIBLE
        binding.helpButton.visibility = View.GONE
        binding.offersRecyclerView.visibility = View.GONE
        binding.verifyScannerView.isEnabled = true
    }

    override fun goToBack() {
        finish()
    }

    override fun onOfferClick(offerIdentifier: ShmIdentifier) {
        val resultIntent = Intent()
        // An Id is returned under the extra "offer_id" and a Reference under "offer_ref", so
        // callers must check both keys.
        when (offerIdentifier) {
            is ShmIdentifier.Id -> resultIntent.putExtra("offer_id", offerIdentifier.id)
            is ShmIdentifier.Reference -> resultIntent.putExtra("offer_ref", offerIdentifier.ref)
        }
        // Result code 10: open the selected offer's details
        setResult(10, resultIntent)
        finish()
    }

    companion object {
        /**
         * JvmStatic lets Java callers write QuotientVerifyScanActivity.newIntent(activity) without
         * going through Companion.
         */
        @JvmStatic
        fun newIntent(activity: Activity): Intent {
            return Intent(activity, QuotientVerifyScanActivity::class.java)
        }
    }
}
