/*
 * Builds the market selector showcase from a fresh binding whose two selector views each get a
 * label and a flag drawable. Tapping the input-field selector opens a market choice alert. The id
 * chosen there comes back as the alert's success result, and MarketSelectedToast shows it.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.atoms.MarketChoiceAlert
import com.velnemex.sparrow.databinding.ShowcaseMarketSelectorsBinding
import com.velnemex.sparrow.molecules.SparrowMarketSelectorView
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.utils.StringSource
import io.reactivex.rxkotlin.subscribeBy
import com.velnemex.sparrow.R

class MarketSelectorListItem(private val fragment: ActionsListFragment) : () -> View {

    override fun invoke(): View {
        val binding = ShowcaseMarketSelectorsBinding.inflate(fragment.layoutInflater)
        // These ids, 0 to 3, are the values the alert can report. The last two entries share the
        // Belgium flag and differ only in their label.
        val marketList = listOf(
            MarketChoiceAlert.AlertMarketItem(0, R.drawable.ic_flag_france, StringSource.String("France")),
            MarketChoiceAlert.AlertMarketItem(1, R.drawable.ic_flag_uk, StringSource.String("United Kingdom")),
            MarketChoiceAlert.AlertMarketItem(2, R.drawable.ic_flag_belgium, StringSource.String("Belgique une fois")),
            MarketChoiceAlert.AlertMarketItem(3, R.drawable.ic_flag_belgium, StringSource.String("Belgique deux fois"))
        )

        binding.inputFieldMarketSelector.configure(
            SparrowMarketSelectorView.MarketSelectorData(
                StringSource.String("United Kingdom"),
                DrawableSource.Res(R.drawable.ic_flag_uk)
            )
        )

        // Each tap shows a new alert through the parent fragment manager and subscribes again, and
        // only a successful selection is handled.
        binding.inputFieldMarketSelector.setOnClickListener {
            MarketChoiceAlert.show(fragment.parentFragmentManager, marketList)
                .subscribeBy(
                    onSuccess = MarketSelectedToast(fragment)
                )
        }

        // This second selector gets static data only and no click listener.
        binding.buttonMarketSelector.configure(
            SparrowMarketSelectorView.MarketSelectorData(
                StringSource.String("France"),
                DrawableSource.Res(R.drawable.ic_flag_france)
            )
        )

        return binding.root
    }
}
