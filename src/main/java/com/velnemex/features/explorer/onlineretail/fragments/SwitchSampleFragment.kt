/*
 * Runs a demo screen for the Switch view: after the layout is inflated, a one-second Rx interval
 * observed on the main thread flips switches 1 to 4, the toggle streams of switches 5 and 7 set
 * each switch to the opposite of the emitted value and toast the result, and a plain click
 * listener flips switch 6. All three Rx subscriptions are added to compositeDisposable, so
 * disposing that set stops them.
 */
package com.velnemex.features.explorer.onlineretail.fragments

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.velnemex.R
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.Switch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class SwitchSampleFragment : BaseFragment() {

    companion object {
        fun newInstance(): SwitchSampleFragment = SwitchSampleFragment()
    }

    /**
     * The inflated layout must hold Switch views with ids switchSample1 to switchSample7, since
     * every handler looks each one up by id on each event instead of keeping a reference.
     */
    override fun getLayout(): Int = R.layout.fragment_switch_sample

    /**
     * Wiring happens here, once the view exists, because every handler calls requireView(), which
     * throws when the fragment has no view. The interval first fires one second after subscribing,
     * and each tick inverts the current state of switches 1 to 4, so switches that start equal
     * stay in step. For switch 5 or 7, an emitted true leads to isOn = false and a toast reading
     * false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toggle switches 1 to 4 every second
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = { _ ->
                            requireView().findViewById<Switch>(R.id.switchSample1).isOn = !requireView().findViewById<Switch>(R.id.switchSample1).isOn
                            requireView().findViewById<Switch>(R.id.switchSample2).isOn = !requireView().findViewById<Switch>(R.id.switchSample2).isOn
                            requireView().findViewById<Switch>(R.id.switchSample3).isOn = !requireView().findViewById<Switch>(R.id.switchSample3).isOn
                            requireView().findViewById<Switch>(R.id.switchSample4).isOn = !requireView().findViewById<Switch>(R.id.switchSample4).isOn
                        },
                        onError = { error ->
                            error.printStackTrace()
                        }
                )
                .addTo(compositeDisposable)

        // Revert each toggle of switch 5 and show its state
        requireView().findViewById<Switch>(R.id.switchSample5).toggleObservable
                .subscribeBy(
                        onNext = { newValue ->
                            requireView().findViewById<Switch>(R.id.switchSample5).isOn = !newValue
                            Toast.makeText(context, requireView().findViewById<Switch>(R.id.switchSample5).isOn.toString(), Toast.LENGTH_SHORT).show()
                        },
                        onError = { error ->
                            error.printStackTrace()
                        }
                )
                .addTo(compositeDisposable)

        // Toggle switch 6 on click
        requireView().findViewById<Switch>(R.id.switchSample6).setOnClickListener {
            // Each click reads the current isOn and writes its inverse, so off becomes on and the
            // next click turns it off again; no toggle stream of this switch is subscribed.
            requireView().findViewById<Switch>(R.id.switchSample6).isOn = !requireView().findViewById<Switch>(R.id.switchSample6).isOn
        }

        // Revert each toggle of switch 7 and show its state
        requireView().findViewById<Switch>(R.id.switchSample7).toggleObservable
                .subscribeBy(
                        onNext = { newValue ->
                            requireView().findViewById<Switch>(R.id.switchSample7).isOn = !newValue
                            Toast.makeText(context, requireView().findViewById<Switch>(R.id.switchSample7).isOn.toString(), Toast.LENGTH_SHORT).show()
                        },
                        onError = { error ->
                            error.printStackTrace()
                        }
                )
                .addTo(compositeDisposable)
    }
}
