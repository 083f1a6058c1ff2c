/*
 * Collects RefreshEvent values and searches for the first OfferTile whose offerId matches the
 * event's, going through tabs, then categories, then sections in order. On a match, it switches to
 * the main dispatcher to run updateClippedTile with that tile and its section. If there are no
 * tabs, a tab has null categories, or nothing matches, no update happens.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.domain.offer.model.RefreshEvent
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ClipEventsCollector<T>(
  private val scope: CoroutineScope,
  private val viewModel: OfferListViewModel
) :
  FlowCollector<RefreshEvent> {
  override suspend fun emit(value: RefreshEvent) {
    viewModel._allOfferTabs.value?.let { offerTabs ->
      loop@ for (offerTab in offerTabs) {
        offerTab.tabCategories?.let { categories ->
          for (currentCategory in categories) {
            for (currentSection in currentCategory.categorySections) {
              val offerTiles = currentSection.sectionTiles.filterIsInstance<OfferTile>()
              offerTiles.firstOrNull { it.offerId == value.offerId }?.let { offerToClip ->
                withContext(Dispatchers.Main) {
                  updateClippedTile(offerToClip, value, currentSection, viewModel)
                }
                // The labelled break leaves all nested loops, so only the first matching tile is
                // updated.
                break@loop
              }
            }
          }
        }
      }
    }
  }
}
