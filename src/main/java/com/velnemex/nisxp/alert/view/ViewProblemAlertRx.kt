/*
 * Shows a titled list of report choices and hands back the tapped one in one of three ways: a
 * callback, a suspend return or an RxJava Maybe. Each configure variant sets the title, stores the
 * list and installs a new adapter. The adapter's click listener reads the shared reportChoices,
 * onReportChoiceClick and resultContinuation fields. The suspend and Rx paths park a continuation
 * that the first click resumes and clears. A configure call must come before the list binds,
 * because reportChoices is lateinit.
 */
package com.velnemex.nisxp.alert.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.core.models.entities.reports.ReportChoice
import com.velnemex.databinding.AlertItemReportChoiceBinding
import com.velnemex.databinding.ViewListAlertBinding
import io.reactivex.Maybe
import io.reactivex.Single
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle

class ViewProblemAlertRx @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout directly under this
     * ConstraintLayout.
     */
    private val binding: ViewListAlertBinding = ViewListAlertBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var reportChoices: List<ReportChoice>
    private var onReportChoiceClick: ((ReportChoice) -> Unit)? = null
    /**
     * getResult sets this field and the first click clears it. A second pending getResult replaces
     * whatever continuation is already stored.
     */
    private var resultContinuation: Continuation<ReportChoice>? = null


    init {
        binding.rvListChoices.setHasFixedSize(true)
        binding.rvListChoices.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    fun configure(title: String, reportChoices: List<ReportChoice>, onReportChoiceClick: (ReportChoice) -> Unit): ViewProblemAlertRx {

        binding.tvTitle.text = title

        this.reportChoices = reportChoices
        this.onReportChoiceClick = onReportChoiceClick
        // A new adapter is installed on each call so that binding uses the list that was just
        // stored.
        binding.rvListChoices.adapter = ProblemAlertAdapter()

        return this
    }

    /**
     * Returns only after a click. onReportChoiceClick is left as it is, so a callback stored by an
     * earlier callback-style configure still fires as well.
     */
    suspend fun configure(title: String, reportChoices: List<ReportChoice>): ReportChoice {

        binding.tvTitle.text = title

        this.reportChoices = reportChoices
        binding.rvListChoices.adapter = ProblemAlertAdapter()

        return getResult()
    }

    fun configureForRx(title: String, reportChoices: List<ReportChoice>): Maybe<ReportChoice> {

        binding.tvTitle.text = title

        this.reportChoices = reportChoices
        binding.rvListChoices.adapter = ProblemAlertAdapter()

        // rxMaybe runs getResult only when the Maybe is subscribed, while the title and list are
        // applied at once.
        return getResultAsMaybe()
    }

    // Suspends until a report choice is clicked
    private suspend fun getResult(): ReportChoice = suspendCoroutine { resultContinuation = it }
    private fun getResultAsSingle(): Single<ReportChoice> = rxSingle { getResult() }
    private fun getResultAsMaybe(): Maybe<ReportChoice> = rxMaybe { getResult() }

    inner class ProblemAlertAdapter : RecyclerView.Adapter<ProblemAlertAdapter.ProblemAlertViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemAlertViewHolder {
            return ProblemAlertViewHolder(parent)
        }

        override fun onBindViewHolder(holder: ProblemAlertViewHolder, position: Int) {
            val reportChoice = reportChoices[position]
            holder.bind(reportChoice)
            holder.itemView.setOnClickListener {
                // The field is cleared before resume, so later clicks find null and resume
                // nothing. Resuming the same continuation twice would throw IllegalStateException.
                resultContinuation?.also { resultContinuation = null }?.resume(reportChoice)
                onReportChoiceClick?.invoke(reportChoice)
            }
        }

        override fun getItemCount() = reportChoices.size

        inner class ProblemAlertViewHolder private constructor(private val binding: AlertItemReportChoiceBinding)
            : RecyclerView.ViewHolder(binding.root) {

            constructor(parent: ViewGroup) : this(AlertItemReportChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            fun bind(reportChoice: ReportChoice) {
                // stringRes is a resource id, resolved to text through the item view's resources.
                binding.mainText.text = binding.root.resources.getString(reportChoice.stringRes)
            }
        }
    }
}
