/*
 * Supplies ViewPager2 with one fragment per catalog tab. The adapter reads the tab list from the
 * held OffersCatalogUIItem twice: once for the page count and again whenever a page is built.
 */
package com.velnemex.ui.feature.offersCatalog.main.datasource

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velnemex.ui.feature.offersCatalog.homeOffersList.view.HomeOffersListFragment
import com.velnemex.ui.feature.offersCatalog.main.model.OffersCatalogUIItem
import com.velnemex.ui.feature.offersCatalog.main.model.OffersTabUIItemType
import com.velnemex.ui.feature.offersCatalog.offersList.view.OffersListFragment

class OffersCatalogAdapter(
    fragment: Fragment,
    var offersCatalogUIItem: OffersCatalogUIItem
) :
    FragmentStateAdapter(fragment) {

    /**
     * The page count equals the tab count, so an empty tab list gives no pages.
     */
    override fun getItemCount(): Int {
        return offersCatalogUIItem.tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        val offersTab = offersCatalogUIItem.tabs[position]
        // This branch covers both tab subclasses. Home tabs open HomeOffersListFragment and the
        // rest open OffersListFragment, each receiving its own tab item.
        return when (offersTab) {
            is OffersTabUIItemType.HomeOffersListTabUIItem -> {
                HomeOffersListFragment.create(offersTab)
            }
            is OffersTabUIItemType.OffersListTabUIItem -> {
                OffersListFragment.create(offersTab)
            }
        }
    }
}
