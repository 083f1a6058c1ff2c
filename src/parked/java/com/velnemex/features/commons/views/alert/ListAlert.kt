/*
 * Shows a titled list of parcelable choices in a dialog and reports the pick as an RxJava Maybe.
 * Callers build the fragment through the companion factory, which stores title, items and an
 * optional tracking screen in its arguments, then subscribe to showAlertForResult. Tapping an item
 * emits it, while the cancel icon, back button or outside tap completes empty.
 */
package com.velnemex.features.commons.views.alert

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.velnemex.R
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.sdk.features.commons.views.ShmAlertBuilder

import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single

abstract class ListAlert<T : Parcelable> : DialogFragment() {

    /**
     * Set only when the Maybe from showAlertForResult is subscribed; while null, item taps and
     * cancels just dismiss without emitting anything.
     */
    private var maybeEmitter: MaybeEmitter<T>? = null

    protected abstract fun getDivider(): Drawable?

    protected abstract fun getDividerPosition(): Int

    protected abstract fun createItemView(item: T): View

    protected abstract fun isCancelButtonVisible(): Boolean

    protected abstract fun setCancelButtonVisible(isVisible: Boolean)

    /**
     * Null when no tracking screen was passed, so no event gets logged.
     */
    private fun getTrackingPage() = arguments?.get(TRACKING_PAGE_KEY) as? Event.Screen

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireNotNull(activity) { "Activity cannot be null" }
        val layoutInflater = activity.layoutInflater
        val view = layoutInflater.inflate(R.layout.alert_list, null)

        view.findViewById<TextView>(R.id.alertListTitleTextView).text = arguments?.get(TITLE_KEY) as? String

        // Each item gets its own view in list order; a missing list leaves the choice area empty.
        arguments?.getParcelableArrayList<T>(LIST_KEY)?.let { list ->
            val choiceLayout = view.findViewById<LinearLayout>(R.id.alertListChoiceLinearLayout)
            list.forEachIndexed { choiceIndex, choice ->
                val itemView = createItemView(choice)
                itemView.setOnClickListener {
                    // Emitting before dismiss hands the picked item to the subscriber; a
                    // MaybeEmitter ignores any later onComplete.
                    maybeEmitter?.onSuccess(list[choiceIndex])
                    dismiss()
                }
                choiceLayout.addView(itemView)
            }
        }

        view.findViewById<ImageView>(R.id.alertListCancelImageView).apply {
            visibility = if (isCancelButtonVisible()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener {
                maybeEmitter?.onComplete()
                dismiss()
            }
        }

        val layout = view.findViewById<LinearLayout>(R.id.alertListChoiceLinearLayout).apply {
            // Divider position takes LinearLayout SHOW_DIVIDER flags; a null drawable shows no
            // dividers.
            showDividers = getDividerPosition()
            dividerDrawable = getDivider()
        }

        val dialog = ShmAlertBuilder(activity).apply {
            setView(view)
        }.create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back button or outside tap counts as a cancel and completes empty.
        maybeEmitter?.onComplete()
    }

    fun showAlertForResult(manager: FragmentManager): Maybe<T> {
        return Maybe.create<T> { emitter ->
            maybeEmitter = emitter
            show(manager, "dialog")
            // The tracking event is logged once per subscription, right after the show is
            // requested.
            getTrackingPage()?.also {
                TrackingHelper.logEvent(it)
            }
        }
    }

    companion object {

        private const val TITLE_KEY = "title_key"
        private const val LIST_KEY = "list_key"
        private const val TRACKING_PAGE_KEY = "tracking_page"

        @JvmStatic
        fun <U : Parcelable, P : ListAlert<U>> newInstance(alert: P, title: String, list: List<U>, trackingPage: Event.Screen? = null): Single<P> =
                Single.fromCallable {
                    // An empty list fails the returned Single with IllegalArgumentException
                    // instead of producing a dialog.
                    if (list.isNullOrEmpty()) {
                        throw IllegalArgumentException("The list of ${list.javaClass.canonicalName} cannot be empty")
                    }
                    alert.apply {
                        // Items are copied into an ArrayList so the bundle holds them as a
                        // parcelable list for getParcelableArrayList.
                        arguments = bundleOf(TITLE_KEY to title,
                                LIST_KEY to arrayListOf<U>().apply { addAll(list) },
                                TRACKING_PAGE_KEY to trackingPage)
                    }
                }
    }
}
