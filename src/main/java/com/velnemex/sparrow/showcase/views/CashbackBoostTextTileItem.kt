/*
 * Builds a cashback boost tile for the showcase list: each invoke creates a new CBbTileView and
 * configures it with an empty body item, a yellow background, a header image URL and a text state
 * holding two sample strings and a turquoise text color. The result of configure is what invoke
 * returns as the View.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.cbb.CBbTileView
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostStateType
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostTextBodyUIItem

internal class CashbackBoostTextTileItem(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View {
        val cbbTileView = CBbTileView(fragment.requireContext())
        val cashbackBoostTextBodyUIItem = CashbackBoostTextBodyUIItem.empty()

        val backgroundColor = fragment.requireContext().getColor(R.color.yellow500)

        val textBodyColor = fragment.requireContext().getColor(R.color.turquoise300)
        // The state carries its own text color, separate from the tile background color passed to
        // configure.
        val stateType = CashbackBoostStateType.CashbackBoostText(
            StringSource.String("primaryText"),
            StringSource.String("secondaryText secondaryText secondaryText secondaryText"),
            textBodyColor
        )

        return cbbTileView.configure(
            "https://static.example/public/offers/header/19-1527756006.jpeg?1527756006",
            cashbackBoostTextBodyUIItem,
            backgroundColor,
            stateType
        )
    }

}
