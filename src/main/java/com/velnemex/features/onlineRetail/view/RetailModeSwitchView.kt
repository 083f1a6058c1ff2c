/*
 * Builds a bar with an in-store button, an online button and a switch for choosing between two
 * retail modes. The mode property drives which button is selected and where the switch sits. User
 * taps are merged into destinationObs as requested destinations, each tagged with the component
 * used. Tapping never changes mode on its own; the view only updates after mode is set.
 */
package com.velnemex.features.onlineRetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding2.view.RxView
import com.velnemex.R
import com.velnemex.features.commons.views.Switch
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RetailModeSwitchView : ConstraintLayout {

    enum class Mode {
        ONLINE,
        IN_STORE,
    }

    enum class Component(val trackingName: String) {
        BUTTON("Label"),
        SWITCH("Switch"),
    }

    /**
     * As an inner class, each Destination keeps a reference to the enclosing view.
     */
    inner class Destination(
        val mode: Mode,
        val componentClicked: Component
    )

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.view_retail_mode_switch, this)
        setBackgroundResource(R.drawable.background_second_border_bottom)

        /**
         * Inside run, findViewById searches the button itself, so the child ids shared by both
         * buttons resolve to that button's own image and text.
         */
        findViewById<View>(R.id.retailModeSwitchInStoreButton).run {
            findViewById<ImageView>(R.id.retailModeButtonImageView).setImageResource(R.drawable.ic_switch_in_store)
            findViewById<TextView>(R.id.retailModeButtonTextView).setText(R.string.offers_list_switch_instore_label)
        }
        findViewById<View>(R.id.retailModeSwitchOnlineButton).run {
            findViewById<ImageView>(R.id.retailModeButtonImageView).setImageResource(R.drawable.ic_switch_online)
            findViewById<TextView>(R.id.retailModeButtonTextView).setText(R.string.offers_list_switch_online_label)
        }

        updateUI()

        /**
         * The filter drops taps on the button of the active mode; for example, tapping in-store
         * while mode is IN_STORE emits nothing. Items that pass then arrive on the io scheduler,
         * not the main thread.
         */
        destinationObs = Observable.merge(
            RxView.clicks(findViewById<View>(R.id.retailModeSwitchInStoreButton))
                .map { Destination(Mode.IN_STORE, Component.BUTTON) },
            RxView.clicks(findViewById<View>(R.id.retailModeSwitchOnlineButton))
                .map { Destination(Mode.ONLINE, Component.BUTTON) },
            findViewById<Switch>(R.id.retailModeSwitch)
                .toggleObservable.map {
                    // The switch always targets the opposite of the mode that is current when it
                    // is toggled.
                    if(mode == Mode.ONLINE) {
                        Destination(Mode.IN_STORE, Component.SWITCH)
                    } else {
                        Destination(Mode.ONLINE, Component.SWITCH)
                    }
                }
        )
            // ignore destinations matching the current mode
            .filter { it.mode != mode }
            .observeOn(Schedulers.io())
    }

    val destinationObs: Observable<Destination>

    private fun updateUI() {
        // post runs the updates on the UI thread, so mode can be set from another thread,
        // including from a destinationObs subscriber.
        post {
            findViewById<View>(R.id.retailModeSwitchInStoreButton).isSelected = mode == Mode.IN_STORE
            findViewById<View>(R.id.retailModeSwitchOnlineButton).isSelected = mode == Mode.ONLINE
            findViewById<Switch>(R.id.retailModeSwitch).isOn = mode == Mode.ONLINE
        }
    }

    var mode: Mode = Mode.IN_STORE
        set(value) {
            field = value
            updateUI()
        }

    fun setInStoreBadgeVisibility(isVisible: Boolean) {
        findViewById<View>(R.id.retailModeSwitchInStoreButton)
            .findViewById<TextView>(R.id.retailModeButtonBadge)
            .visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
