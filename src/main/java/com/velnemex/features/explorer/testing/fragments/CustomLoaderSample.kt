/*
 * Sample fragment that drives a CustomLoader with two buttons, one to start its animation and one
 * to stop it.
 */
package com.velnemex.features.explorer.testing.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.velnemex.R
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.ui.shared.view.CustomLoader

class CustomLoaderSample : BaseFragment() {

    companion object {
        fun newInstance() = CustomLoaderSample()
    }

    override fun getLayout() = R.layout.fragment_custom_loader_sample

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.playButton).setOnClickListener {
            // The loader is looked up again on each click rather than stored in a field.
            requireView().findViewById<CustomLoader>(R.id.loader).play()
        }
        requireView().findViewById<Button>(R.id.stopButton).setOnClickListener {
            // play() is called directly, while stop() returns a stream that is subscribed to here
            // with no handlers for its success or error.
            requireView().findViewById<CustomLoader>(R.id.loader).stop().subscribe()
        }
    }

}
