/*
 * Shows a list of error messages as text rows, or the single row None when the list is empty.
 * onViewCreated creates a NodesValidityCheckPresenter with this fragment as its view and calls the
 * presenter's onViewCreated. showContent is the INodesValidityCheckView callback that renders
 * whatever list it receives into the error layout.
 */
package com.velnemex.features.explorer.main.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.velnemex.R
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.explorer.main.presenters.NodesValidityCheckPresenter
import com.velnemex.features.explorer.main.presenters.views.INodesValidityCheckView

class NodesValidityCheckFragment : BaseFragment(), INodesValidityCheckView {
    companion object {
        fun newInstance(): NodesValidityCheckFragment = NodesValidityCheckFragment()
    }

    override fun getLayout() = R.layout.fragment_admin_nodes_validity_check

    var presenter: NodesValidityCheckPresenter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new presenter is built each time the view is created, replacing any earlier one held
        // in the field.
        presenter = NodesValidityCheckPresenter(this)
        presenter?.onViewCreated()
    }

    override fun showContent(errorList: List<String>) {
        // Clearing first makes each call replace the rows from the previous call instead of adding
        // to them.
        this.view!!.findViewById<LinearLayout>(R.id.errorLinearLayout).removeAllViews()
        if (errorList.isNotEmpty()) {
            errorList.map { error ->
                AppCompatTextView(requireContext()).also { view ->
                    view.text = error
                    // Each error row gets the spacing_mini offset, in pixels, on all four sides.
                    view.resources.getDimensionPixelOffset(R.dimen.spacing_mini).let { pixelOffset ->
                        view.setPadding(pixelOffset, pixelOffset, pixelOffset, pixelOffset)
                    }
                }
            }.forEach {
                this.view!!.findViewById<LinearLayout>(R.id.errorLinearLayout).addView(it)
            }
        } else {
            // The empty case adds one unpadded row, so the layout is not left blank.
            this.view!!.findViewById<LinearLayout>(R.id.errorLinearLayout).addView(
                AppCompatTextView(requireContext()).also { textView ->
                    textView.text = "None"
                }
            )
        }
    }
}
