/*
 * Lays out the home offers list header and feeds it from three separate configure calls: a main
 * carousel, a favorites section and a button header, each reached through one binding. Each call
 * touches only its own child view, so callers can update one section without the others.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.velnemex.databinding.ViewHomeOffersListHeaderViewBinding
import com.velnemex.sparrow.actions.buttonHeader.ButtonHeaderUIItem
import com.velnemex.sparrow.actions.mainCarousel.MainCarouselUIItem
import com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.model.FavoritesUIItem

class HomeOffersListHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this LinearLayout,
     * so the children exist as soon as construction ends.
     */
    private val binding: ViewHomeOffersListHeaderViewBinding =
        ViewHomeOffersListHeaderViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    fun configureMainCarousel(mainCarouselUIItem: MainCarouselUIItem) {
        // An empty carousel is collapsed with GONE and configure is skipped, so it keeps its last
        // content until items return.
        if (mainCarouselUIItem.items.isEmpty()) {
            binding.mainCarousel.visibility = View.GONE
        } else {
            binding.mainCarousel.visibility = View.VISIBLE
            binding.mainCarousel.configure(mainCarouselUIItem)
        }
    }

    fun configureFavorites(favoritesUIItem: FavoritesUIItem) {
        // Unlike the carousel, favorites are configured even when hidden, so the list adapter
        // still receives the empty list and the header and info text are reset.
        if (favoritesUIItem.favoritesList.isEmpty()) {
            binding.favoritesView.visibility = View.GONE
            binding.favoritesView.configure(favoritesUIItem)
        } else {
            binding.favoritesView.visibility = View.VISIBLE
            binding.favoritesView.configure(favoritesUIItem)
        }
    }

    fun configureButtonHeader(buttonHeaderUIItem: ButtonHeaderUIItem) {
        binding.buttonHeaderView.configure(buttonHeaderUIItem)
    }

    /**
     * Changes only the active state; the button's content comes from configureButtonHeader.
     */
    fun setButtonHeaderActive(isActive: Boolean) {
        binding.buttonHeaderView.setButtonActive(isActive)
    }

}
