/*
 * Supplies a showcase tile on demand: each invoke builds a new CBbTileView from a remote header
 * image, an empty text body, a yellow background and a progress state. Being a () -> View, it can
 * be handed to anything that expects a view factory.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.actions.cbb.CBbTileView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostStateType
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostTextBodyUIItem

internal class CBbTileProvider(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        // Progress is set at step 1 of 3, with the step track coloured turquoise; requireContext
        // throws if the fragment is not attached.
        return CBbTileView(context).configure(
            imageUrl = "https://cdn.example/public/offers/header/19-1527756006.jpeg?1527756006",
            cbbTextBody = CashbackBoostTextBodyUIItem.empty(),
            backgroundColor = fragment.requireContext().getColor(R.color.yellow500),
            cBbStateType = CashbackBoostStateType.CashbackBoostProgress(
                currentSteps = 1f,
                numberOfSteps = 3,
                progressBackgroundColor = fragment.requireContext().getColor(R.color.turquoise300)
            )
        )
    }
}
