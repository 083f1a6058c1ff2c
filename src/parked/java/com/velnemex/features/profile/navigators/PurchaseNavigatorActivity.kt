/*
 * Hosts one SubmissionDetailFragment for a submission id passed in the intent, under a header
 * titled with the cashback label. Callers build the intent with newIntent(context, submissionId),
 * and onCreate reads the id back with the same private key.
 */
package com.velnemex.features.profile.navigators

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.extensions.showFragment
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.features.submission.fragments.SubmissionDetailFragment
import com.velnemex.nisxp.header.HeaderView

class PurchaseNavigatorActivity : BaseActivity(), PurchaseNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.overridePendingTransition(R.anim.slide_in_bottom, 0)
        this.setContentView(R.layout.activity_fragment_nisxp)
        // A missing extras bundle gives -1, while a bundle without the key gives 0 from getInt.
        val id = this.intent.extras?.getInt(SUBMISSION_ID) ?: -1
        this.showFragment(SubmissionDetailFragment.newInstance(id), false, R.id.fragmentContainer)
        this.setHeaderTitle(this.resources.getString(R.string.tab_bar_cashback_label))
    }

    fun setHeaderTitle(title: String) =
        this.findViewById<HeaderView>(R.id.headerView).setTitle(title)

    companion object {
        private const val SUBMISSION_ID = "submission_id"
        // Builds only the bare intent; the public overload below adds the submission id.
        private fun newIntent(context: Context) =
            Intent(context, PurchaseNavigatorActivity::class.java)

        fun newIntent(context: Context, submissionId: Int): Intent =
            this.newIntent(context).apply {
                this.putExtra(SUBMISSION_ID, submissionId)
            }
    }
}
