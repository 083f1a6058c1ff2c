/*
 * A RecyclerView for offer lists that takes only an OfferListAdapter, declares a fixed size, and
 * can install a linear layout manager with predictive item animations turned off.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.datasource.OfferListAdapter

class OfferListRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {

    // Only a new, non-null adapter is handed to the RecyclerView
    var adapter: OfferListAdapter? = null
        set(value) {
            if (value != null && field != value) {
                field = value
                super.setAdapter(value)
            }
        }

    init {
        // Lets RecyclerView skip resizing itself when adapter contents change, because its own
        // size is declared independent of them.
        setHasFixedSize(true)
    }

    fun setLinearManager() {
        layoutManager = object : LinearLayoutManager(context) {
            // Keeps this manager from running predictive item animations.
            override fun supportsPredictiveItemAnimations() = false
        }
    }
}
