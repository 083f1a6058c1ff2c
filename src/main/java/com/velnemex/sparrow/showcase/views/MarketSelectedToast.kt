/*
 * Shows the chosen market id as a short toast; for example, id 2 appears as "2".
 */
package com.velnemex.sparrow.showcase.views

import android.widget.Toast

class MarketSelectedToast(private val fragment: ActionsListFragment) : (Int) -> Unit {

    override fun invoke(marketId: Int) {
        Toast.makeText(fragment.requireContext(), marketId.toString(), Toast.LENGTH_SHORT).show()
    }
}
