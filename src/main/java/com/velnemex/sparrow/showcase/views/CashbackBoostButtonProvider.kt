/*
 * Builds a cashback-boost tile preview. Each invoke creates a new CBbTileView from the fragment's
 * context. It configures the tile with a remote header image, an empty text body, a yellow
 * background and a button state.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.cbb.CBbTileView
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostStateType
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostTextBodyUIItem

internal class CashbackBoostButtonProvider(
    private val fragment: ActionsListFragment
) : () -> View {
    /**
     * requireContext throws if the fragment is detached, so call this only while it is attached.
     */
    override fun invoke(): View =
        CBbTileView(fragment.requireContext()).configure(
            imageUrl = "https://cdn.example/offers/header.jpeg",
            cbbTextBody = CashbackBoostTextBodyUIItem.empty(),
            backgroundColor = fragment.requireContext().getColor(R.color.yellow500),
            cBbStateType = CashbackBoostStateType.CashbackBoostButton(
                text = StringSource.String("Button"),
                clickTask = {}
            )
        )
}
