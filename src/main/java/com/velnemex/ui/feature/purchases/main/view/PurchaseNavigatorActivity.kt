/*
 * Shows the detail screen for one submission. The launching intent carries the id as an int extra,
 * and onCreate reads it back and passes it to a new SubmissionDetailFragment placed in
 * fragmentContainer. It then sets the header title from a string resource. Only the id-taking
 * newIntent is public, so outside callers always build the intent with the extra.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.databinding.ActivityFragmentNisxpBinding
import com.velnemex.extension.showFragment
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.ui.shared.base.BaseLocalizedActivity

class PurchaseNavigatorActivity : BaseLocalizedActivity() {
    private val binding by ActivityViewBindingDelegate(this, ActivityFragmentNisxpBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the intent has no extras at all, the id falls back to -1. If extras exist but lack
        // the key, Bundle.getInt yields 0 instead.
        showFragment(
            SubmissionDetailFragment.newInstance(intent.extras?.getInt(SUBMISSION_ID) ?: -1),
            false,
            R.id.fragmentContainer
        )
        setHeaderTitle(resources.getString(R.string.cashback_detail_header_label))
    }

    fun setHeaderTitle(title: String) {
        binding.headerView.setTitle(title)
    }

    companion object {
        private const val SUBMISSION_ID = "submission_id"
        private fun newIntent(context: Context) = Intent(context, PurchaseNavigatorActivity::class.java)

        fun newIntent(context: Context, submissionId: Int) =
            newIntent(context).apply { putExtra(SUBMISSION_ID, submissionId) }
    }
}
