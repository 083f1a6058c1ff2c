/*
 * Shows the favorites section, made up of a title header with an offer-count label, a horizontal
 * list of tiny offer cards, and an info text shown only when there is exactly one favorite. The
 * constructors set up the list's adapter, layout manager and spacing once. configure can then be
 * called again and again; it rebuilds the header and then the list from a single FavoritesUIItem,
 * so the count label and the list always come from the same favoritesList.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.R
import com.velnemex.databinding.ViewFavoritesBinding
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardUIItem
import com.velnemex.sparrow.atoms.HorizontalSpaceItemDecoration
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderUIItem
import com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.datasource.FavoritesAdapter
import com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.model.FavoritesUIItem

class FavoritesView : ConstraintLayout {

    /**
     * Kotlin runs this initializer right after the super call in the three-argument constructor
     * and before its body, so binding.favoriteList already exists when the body runs.
     */
    private val binding: ViewFavoritesBinding =
        ViewFavoritesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both shorter constructors pass through to the three-argument one, so the list setup runs on
     * every construction path.
     */
    constructor(context: Context) : this(context, attrs = null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The adapter is installed only here; configureFavoritesList relies on it being a
        // FavoritesAdapter.
        binding.favoriteList.apply {
            adapter = FavoritesAdapter()
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The five spacing values are resolved to pixels once, at construction time.
            addItemDecoration(
                HorizontalSpaceItemDecoration(
                    context.resources.getDimensionPixelOffset(com.velnemex.sdk.R.dimen.spacing_md),
                    context.resources.getDimensionPixelOffset(com.velnemex.sdk.R.dimen.spacing_sm),
                    context.resources.getDimensionPixelOffset(com.velnemex.sdk.R.dimen.spacing_md),
                    context.resources.getDimensionPixelOffset(com.velnemex.sdk.R.dimen.spacing_sm),
                    context.resources.getDimensionPixelOffset(com.velnemex.sdk.R.dimen.spacing_xs)
                )
            )

        }
    }

    fun configure(uiItem: FavoritesUIItem) {
        configureHeader(uiItem)
        configureFavoritesList(uiItem.favoritesList)
    }

    private fun configureHeader(uiItem: FavoritesUIItem) {
        val title = StringSource.Res(R.string.wallet_header_label)
        val offersCount = uiItem.favoritesList.size
        // The count label exists only for a non-empty list. For example, 3 favorites give a
        // ResPlurals with quantity 3 and format argument 3, while 0 favorites pass null, so the
        // header shows no count.
        val offersCountLabel =
            if (uiItem.favoritesList.isNotEmpty()) StringSource.ResPlurals(
                R.plurals.offers_count_label, offersCount, listOf(offersCount)
            ) else null
        binding.header.configure(
            SectionTitleHeaderUIItem(
                title,
                offersCountLabel,
                null
            )
        )
        // A single favorite shows a random fun message that fades in
        binding.infoText.apply {
            // A message is picked again on every configure call, so reconfiguring with one
            // favorite can change the text. The else branch hides the text by alpha instead of
            // visibility, so it keeps its layout space.
            if (offersCount == 1) {
                text = context.resources.getString(SELECTION_INFO_LIST.random())
                infoTextAnimation()
            } else {
                alpha = 0F
            }
        }
    }

    /**
     * If the adapter is not a FavoritesAdapter, the safe cast yields null and the list is not
     * updated.
     */
    private fun configureFavoritesList(favoritesList: List<TinyOfferCardUIItem>) {
        (binding.favoriteList.adapter as? FavoritesAdapter)?.submitList(favoritesList)
    }

    /**
     * The fade runs from the current alpha to 1. After a reset to 0 it fades in fully, but if
     * alpha is already 1 there is no visible fade.
     */
    private fun infoTextAnimation() {
       binding.infoText.animate()
            .setDuration(INFO_TEXT_ANIMATION_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .alpha(1F)
            .start()
    }

    companion object {
        /**
         * Fade length in milliseconds, so 600 ms.
         */
        private const val INFO_TEXT_ANIMATION_DURATION = 600L
        /**
         * The pool that random() picks from; any resource added here joins the rotation.
         */
        private val SELECTION_INFO_LIST = listOf(
            R.string.selection_one_item_joke_label_1,
            R.string.selection_one_item_joke_label_2,
            R.string.selection_one_item_joke_label_3,
            R.string.selection_one_item_joke_label_4,
            R.string.selection_one_item_joke_label_5,
            R.string.selection_one_item_joke_label_6
        )
    }

}
