/*
 * Hosts the verification scan screen: on first creation it adds the scan fragment into the
 * container view, and its close button finishes the activity.
 */
package com.velnemex.ui.feature.verify.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnemex.R
import com.velnemex.databinding.ActivityVerifyScanContainerBinding
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.features.BaseActivity
import com.velnemex.sparrow.utils.StringSource

class VerifyScanContainerActivity : BaseActivity() {

    private val binding by ActivityViewBindingDelegate(this, ActivityVerifyScanContainerBinding::inflate)

    override fun getPageName(): ShmAnalyticPage = ShmAnalyticPage.PRODUCT_VERIFY_SCAN

    override fun getPageParameters(): Map<String, String> = emptyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
        // The fragment is added only when there is no saved state, because on recreation the
        // fragment manager restores the existing fragment and adding another would stack a second
        // copy.
        if (savedInstanceState == null) {
            initFragment()
        }
    }

    private fun initFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.verifyFragmentContainer, VerifyScanFragment.newInstance()).commit()
    }

    private fun initUI() {
        binding.cancelButton.apply {
            setButtonText(StringSource.Res(R.string.common_close_button))
            setOnClickListener { finish() }
        }
    }

    companion object {

        /**
         * Builds an explicit intent with no extras, since the screen needs no input to start.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, VerifyScanContainerActivity::class.java)
    }
}
