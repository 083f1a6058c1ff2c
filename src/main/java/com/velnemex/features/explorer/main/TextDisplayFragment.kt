/*
 * Shows one string, given at creation, in a single text view. newInstance stores the text in the
 * fragment's arguments, and onViewCreated reads it back and sets it on the layout's text view.
 */
package com.velnemex.features.explorer.main

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.velnemex.R
import com.velnemex.features.commons.fragments.BaseFragment

class TextDisplayFragment : BaseFragment() {
    override fun getLayout() = R.layout.fragment_testing_text_display

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or key gives null, and a TextView shows null text as empty.
        val text = arguments?.getString(KEY_DISPLAY_TEXT)
        this.view!!.findViewById<TextView>(R.id.testingTextView).text = text
    }

    companion object {
        private const val KEY_DISPLAY_TEXT = "KEY_DISPLAY_TEXT"

        fun newInstance(text: String): TextDisplayFragment {
            val fragment = TextDisplayFragment()
            fragment.arguments = fragment.currentArguments.apply {
                putString(KEY_DISPLAY_TEXT, text)
            }
            return fragment
        }

    }
}
