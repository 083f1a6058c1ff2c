package com.velnemex.features.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.velnemex.R
import com.velnemex.features.shops.fragments.ShopsMapFragment

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.widget_map, this)
    }

    /**
     * The map fragment stands in the parent fragment's own manager, in this view's container; it
     * is added there on the first call. Returns null when the fragment there is not a
     * ShopsMapFragment.
     */
    fun getMapFragment(parentFragment: Fragment) = try {
        val fragmentManager = parentFragment.childFragmentManager
        val mapFragment =
            fragmentManager.findFragmentById(R.id.mapViewContainer)
                ?: ShopsMapFragment().also {
                    fragmentManager.beginTransaction().add(R.id.mapViewContainer, it).commitNow()
                }
        mapFragment as ShopsMapFragment
    } catch (e: Exception) {
        null
    }

    fun showLoader() {
        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
    }

    fun hideLoader() {
        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
    }
}
