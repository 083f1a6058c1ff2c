/*
 * Lists report reasons as a ListAlert, one text row per choice, with dividers above the first row
 * and between rows. The cancel icon is shown unless setCancelButtonVisible(false) is called, which
 * is kept in a plain field. The show helper builds the fragment on an IO thread, switches to the
 * main thread and then displays it, returning the picked choice or an empty completion.
 */
package com.velnemex.features.commons.views.alert

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.velnemex.R
import com.velnemex.core.models.entities.reports.ReportChoice
import com.velnemex.core.models.entities.tracking.Event

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportAlert : ListAlert<ReportChoice>() {

    private var cancelButtonVisible: Boolean = true

    override fun isCancelButtonVisible() = cancelButtonVisible

    override fun setCancelButtonVisible(isVisible: Boolean) {
        cancelButtonVisible = isVisible
    }

    override fun getDividerPosition() = LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE

    /**
     * Null when the fragment has no context yet, which leaves the list without dividers.
     */
    override fun getDivider(): Drawable? = context?.let {
        ContextCompat.getDrawable(it, R.drawable.list_choice_divider)
    }

    override fun createItemView(item: ReportChoice): View {
        val activity = requireNotNull(activity) { "Activity cannot be null" }
        // The layout's root must be a TextView, or the cast fails.
        return (activity.layoutInflater.inflate(R.layout.alert_item_report_choice, null) as TextView)
                .apply {
                    setText(getString(item.stringRes))
                }
    }

    companion object {

        @JvmStatic
        fun newInstance(title: String, reportChoices: List<ReportChoice>, trackingPage: Event.Screen? = null): Single<ReportAlert> {
            return ListAlert.newInstance(ReportAlert(), title, reportChoices, trackingPage)
        }

        @JvmStatic
        fun show(manager: FragmentManager, title: String, reportChoices: List<ReportChoice>, trackingPage: Event.Screen? = null): Maybe<ReportChoice> =
                newInstance(title, reportChoices, trackingPage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMapMaybe { dialog ->
                            dialog.showAlertForResult(manager)
                        }

    }
}
