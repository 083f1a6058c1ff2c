/*
 * Turns a one-shot alert dialog into an RxJava Single. Subclasses put their content into an
 * arguments bundle with getBundle and call showAlertForResult. Subscribing to the returned Single
 * stores the emitter and shows the dialog. onCreateDialog reads the bundle to fill in, or hide,
 * the title, image, message and two buttons of the inflated layout. Button clicks go to the
 * abstract handlers, which emit the result through the stored emitter. The emitter and the
 * inflated view are state shared between showing the dialog, building it and handling clicks.
 */
package com.velnemex.features.commons.views.alert

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.sdk.features.commons.views.ShmAlertBuilder
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.koin.android.ext.android.inject
import android.widget.ImageView
import android.widget.TextView
import com.velnemex.sparrow.atoms.VelnemexButton

/**
 * Each accessor calls findViewById on every read, so the receiver must be the inflated alert
 * layout.
 */
private val View.alertTitleTextView: TextView get() = findViewById(R.id.alert_titleTextView)
private val View.alertImageView: ImageView get() = findViewById(R.id.alert_imageView)
private val View.alertMessageTextView: TextView get() = findViewById(R.id.alert_messageTextView)
private val View.alertPrimaryButton: VelnemexButton get() = findViewById(R.id.alert_primaryButton)
private val View.alertSecondaryButton: VelnemexButton get() = findViewById(R.id.alert_secondaryButton)

abstract class GenericAlert<T> : DialogFragment() {

    companion object {
        private const val IMAGE_URL_KEY = "image_url_key"
        private const val IMAGE_RES_KEY = "image_res_key"
        private const val TITLE_KEY = "title_key"
        private const val MESSAGE_KEY = "message_key"
        private const val PRIMARY_BUTTON_TEXT_KEY = "primary_button_text_key"
        private const val SECONDARY_BUTTON_TEXT_KEY = "secondary_button_text_key"
        private const val TRACKING_PAGE_KEY = "tracking_page"
    }

    // Null until the Single from showAlertForResult is subscribed, so subclasses emit with safe
    // calls.
    protected var outputChoiceEmitter: SingleEmitter<T>? = null
    // Assigned in onCreateDialog; subclasses read it after calling super.onCreateDialog to reach
    // their own views.
    protected var dialogView: View? = null

    private val trackingHelper: TrackingHelperContract by inject()

    // Null when no screen was passed or the stored value is not a TrackingEventType.Screen, in which case
    // nothing is tracked.
    private val trackingPage: TrackingEventType.Screen?
        get() = arguments?.get(TRACKING_PAGE_KEY) as? TrackingEventType.Screen


    // A null imageRes is stored as 0, which onCreateDialog treats as no drawable, and null strings
    // later hide their views. For example, getBundle(primaryButtonText = "OK") yields a dialog
    // showing only the primary button.
    protected fun getBundle(
        imageUrl: String? = null,
        @DrawableRes imageRes: Int? = null,
        title: String? = null,
        message: String? = null,
        primaryButtonText: String,
        secondaryButtonText: String? = null,
        trackingPage: TrackingEventType.Screen? = null
    ) =
        bundleOf(
            TITLE_KEY to title,
            MESSAGE_KEY to message,
            IMAGE_URL_KEY to imageUrl,
            IMAGE_RES_KEY to (imageRes ?: 0),
            PRIMARY_BUTTON_TEXT_KEY to primaryButtonText,
            SECONDARY_BUTTON_TEXT_KEY to secondaryButtonText,
            TRACKING_PAGE_KEY to trackingPage
        )

    /**
     * Since this fragment is a One Shot dialog, we're keeping the Single's emitter to emit
     * results from the dialog.
     */
    protected fun showAlertForResult(manager: FragmentManager): Single<T> {
        // Every subscription overwrites the stored emitter and calls show again, so only the
        // latest subscriber gets the result. The tracking event is logged once per subscription,
        // after show is requested.
        return Single.create { e ->
            outputChoiceEmitter = e

            show(manager, "dialog")
            trackingPage?.let {
                trackingHelper.logEvent(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept across configuration changes so the stored emitter still receives the result.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The activity supplies the layout inflater, the Glide request scope and the alert
        // builder.
        val activity = this.activity ?: throw IllegalStateException("Activity cannot be null")

        val inflater = activity.layoutInflater
        // Inflated without a parent because the dialog, not a container, hosts the view.
        dialogView = inflater.inflate(R.layout.alert_generic, null).apply {
            arguments?.getString(TITLE_KEY)?.let { title ->
                this.alertTitleTextView.apply {
                    text = title
                    visibility = View.VISIBLE
                }
            } ?: run {
                alertTitleTextView.visibility = View.GONE
            }
            // A URL takes precedence: when both a URL and a resource are given, only the URL is
            // loaded.
            arguments?.getString(IMAGE_URL_KEY)?.let { url ->
                this.alertImageView.apply {
                    Glide.with(activity).load(url).into(this)
                    visibility = View.VISIBLE
                }
            } ?: run {
                // A zero or negative id hides the image, which covers an imageRes of null (stored
                // as 0).
                val imageRes = arguments?.getInt(IMAGE_RES_KEY) ?: 0
                if (imageRes <= 0) {
                    alertImageView.visibility = View.GONE
                } else {
                    alertImageView.apply {
                        setImageResource(imageRes)
                        visibility = View.VISIBLE
                    }
                }
            }

            (arguments?.get(MESSAGE_KEY) as? String)?.let { message ->
                this.alertMessageTextView.apply {
                    text = message
                    visibility = View.VISIBLE
                }
            } ?: run {
                alertMessageTextView.visibility = View.GONE
            }

            // getBundle always stores a non-null primary text, so this button is hidden only when
            // the bundle was built some other way or lacks the key.
            arguments?.getString(PRIMARY_BUTTON_TEXT_KEY)?.let {
                this.alertPrimaryButton.apply {
                    setText(it)
                    // Inside this listener, it refers to the clicked View, so the handler is
                    // reached through the qualified fragment reference.
                    setOnClickListener {
                        this@GenericAlert.onPrimaryButtonClicked()
                    }
                    visibility = View.VISIBLE
                }
            } ?: run {
                alertPrimaryButton.visibility = View.GONE
            }
            arguments?.getString(SECONDARY_BUTTON_TEXT_KEY)?.let {
                this.alertSecondaryButton.apply {
                    setText(it)
                    setOnClickListener {
                        this@GenericAlert.onSecondaryButtonClicked()
                    }
                    visibility = View.VISIBLE
                }
            } ?: run {
                alertSecondaryButton.visibility = View.GONE
            }
        }
        val builder = ShmAlertBuilder(activity).apply {
            setView(dialogView)
        }
        // Clears the default window background so that only the inflated layout is drawn.
        return builder.create().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    // Implementations are expected to emit through outputChoiceEmitter; the subclass shown also
    // calls dismiss.
    protected abstract fun onPrimaryButtonClicked()
    protected abstract fun onSecondaryButtonClicked()
}
