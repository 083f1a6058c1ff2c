/*
 * Shows a title above a list of report choices and hands back the choice the user taps. Each of
 * the three configure entry points sets the title, stores the list and installs a fresh adapter.
 * They differ only in how the selection is delivered: through a callback, as the return value of a
 * suspending call, or as an Rx Maybe. The suspending and Rx paths wait on a cancellable coroutine
 * whose continuation is attached to the shared resultContinuation. A row click resumes that
 * continuation with the row's choice. reportChoices is lateinit, so a configure call must run
 * before the adapter reads it.
 */
package com.velnemex.ui.feature.map.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.data.model.api.ReportChoice
import com.velnemex.databinding.AlertItemReportChoiceBinding
import com.velnemex.databinding.ViewListAlertBinding
import com.velnemex.nisxp.tools.SafeCancellableContinuation
import com.velnemex.nisxp.tools.SafeCancellableContinuationImpl
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewProblemAlert @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as the parent, so the list layout becomes this view's content at
     * construction.
     */
    private val binding: ViewListAlertBinding = ViewListAlertBinding.inflate(LayoutInflater.from(context), this)
    private var onReportChoiceClick: ((reportChoice: ReportChoice) -> Unit)? = null
    private lateinit var reportChoices: List<ReportChoice>
    /**
     * One instance serves every configure call and every row click for the life of the view.
     */
    private var resultContinuation: SafeCancellableContinuation<ReportChoice> = SafeCancellableContinuationImpl()
    init {
        // Tells the RecyclerView that changes to its items never change its own size, so it can
        // skip relayout of itself.
        binding.rvListChoices.setHasFixedSize(true)
        binding.rvListChoices.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
    }

    fun configure(title: String,
                  reportChoices: List<ReportChoice>,
                  onReportChoiceClick: (reportChoice: ReportChoice) -> Unit): ViewProblemAlert {
        binding.tvTitle.text = title
        this.reportChoices = reportChoices
        this.onReportChoiceClick = onReportChoiceClick
        // The new adapter reads reportChoices whenever it binds, and on this path nothing waits on
        // resultContinuation.
        binding.rvListChoices.adapter = ProblemAlertAdapter()
        return this
    }

    suspend fun configure(title: String, reportChoices: List<ReportChoice>): ReportChoice {
        binding.tvTitle.text = title
        this.reportChoices = reportChoices
        binding.rvListChoices.adapter = ProblemAlertAdapter()
        // Suspends until a row is tapped; if the calling coroutine is cancelled, the wait is
        // cancelled with it.
        return getResult()
    }

    fun configureForRx(title: String, reportChoices: List<ReportChoice>): Maybe<ReportChoice> {
        binding.tvTitle.text = title
        this.reportChoices = reportChoices
        binding.rvListChoices.adapter = ProblemAlertAdapter()
        // The title and list are applied now, but rxMaybe starts the wait only when the Maybe is
        // subscribed.
        return getResultAsMaybe()
    }

    private suspend fun getResult(): ReportChoice {
        return suspendCancellableCoroutine<ReportChoice> {
            resultContinuation.attach(it)
        }
    }

    private fun getResultAsSingle(): Single<ReportChoice> = rxSingle { getResult() }

    private fun getResultAsMaybe(): Maybe<ReportChoice> = rxMaybe { getResult() }

    inner class ProblemAlertAdapter : RecyclerView.Adapter<ProblemAlertAdapter.ProblemAlertViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemAlertViewHolder {
            return ProblemAlertViewHolder(parent)
        }

        override fun getItemCount(): Int {
            return reportChoices.size
        }

        override fun onBindViewHolder(holder: ProblemAlertViewHolder, position: Int) {
            val reportChoice = reportChoices[position]
            holder.bind(reportChoice)
            holder.itemView.setOnClickListener {
                // Resumes a pending awaiter before invoking the callback.
                resultContinuation.safeResume(reportChoice)
                onReportChoiceClick?.let { it(reportChoice) }
            }
        }

        inner class ProblemAlertViewHolder private constructor(private val binding: AlertItemReportChoiceBinding) :
            RecyclerView.ViewHolder(binding.root) {

            constructor(parent: ViewGroup) :
                    this(AlertItemReportChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            fun bind(reportChoice: ReportChoice) {
                // stringRes is resolved through the row's own resources.
                binding.mainText.text = binding.root.resources.getString(reportChoice.stringRes)
            }
        }
    }
}
