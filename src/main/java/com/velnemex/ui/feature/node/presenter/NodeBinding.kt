/*
 * Data-binding adapters that let layout XML set up the offer-node screen's views from nullable
 * presenter data. Many adapters skip work on a null value: some also hide the view, while others
 * leave what it showed before in place. The corner-tile adapter builds its accessibility text
 * through the private content-description helper. The overlay adapter pairs fade-in and fade-out
 * animators that cancel each other. Generated binding code calls an adapter again whenever its
 * bound values change, which is why the tag adapters clear old tags before adding new ones.
 */
package com.velnemex.ui.feature.node.presenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.data.model.api.Ratings
import com.velnemex.data.model.api.TutorialStep
import com.velnemex.sparrow.actions.CombinedSubmissionButton
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.actions.tag.TagHorizontalContainer
import com.velnemex.sparrow.actions.tile.vertical.CornerVerticalTile
import com.velnemex.sparrow.molecules.WarningView
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.MoreLessTextView
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.OfferDetailTagsCard
import com.velnemex.sparrow.views.OfferVariationWithIndicator
import com.velnemex.sparrow.views.ProgressBar
import com.velnemex.sparrow.views.ReviewHeaderView
import com.velnemex.sparrow.views.WebStoreRecyclerView
import com.velnemex.ui.feature.gamification.view.VelnemexClubUsabilityView
import com.velnemex.ui.feature.node.datasource.NodeViewPagerAdapter
import com.velnemex.ui.feature.node.model.CornerOfferTile
import com.velnemex.ui.feature.node.model.OfferProgress
import com.velnemex.ui.feature.node.model.VelnemexClubAlert
import com.velnemex.ui.feature.node.view.NodeBottomView
import com.velnemex.ui.feature.node.view.OfferTutorialView

import jp.wasabeef.glide.transformations.BlurTransformation

@BindingAdapter("bind:initializeNodeViewPagerAdapter")
fun ViewPager2.initializeNodeViewPagerAdapter(nodeViewPagerAdapter: NodeViewPagerAdapter) {
    // Swiping is disabled, so pages change only from code; one page on each side is kept alive,
    // and neighbours may draw into the padding.
    isUserInputEnabled = false
    clipToPadding = false
    offscreenPageLimit = 1
    adapter = nodeViewPagerAdapter
    (adapter as NodeViewPagerAdapter).notifyDataSetChanged()
}

@BindingAdapter("bind:initCornerTile_fullScreen", "bind:initCornerTile_cornerOfferTile")
fun CornerVerticalTile.initCornerTile(fullScreen: Boolean, cornerOfferTile: CornerOfferTile) {
    // configure returns the tile that later receives the tags and corner label. The locked label
    // is shown only for locked offers, and a favourite button is built only when the offer can be
    // favourited.
    val cornerVerticalTile = configure(
        title = cornerOfferTile.offerTitle,
        lockedTextRes = if (cornerOfferTile.isLocked) R.string.offer_status_locked_label_tile else null,
        fullScreen = fullScreen,
        iconUrls = cornerOfferTile.offerPictures,
        description = cornerOfferTile.offerSubtitle,
        contentDescription = buildContentDescription(
            cornerOfferTile.offerTitle,
            cornerOfferTile.offerSubtitle,
            cornerOfferTile.promotionText,
            cornerOfferTile.tagsList,
        ),
        favoriteButtonUIItem = if (cornerOfferTile.canBeAddedToFavorites) FavoriteButtonUIItem(
            offerId = 1L,
            isFavorite = cornerOfferTile.isFavorite,
        ) else null
    )
    cornerVerticalTile.addTags(cornerOfferTile.tagsList)
    cornerVerticalTile.cornerLabel = cornerOfferTile.promotionText

    // Greyed-out offers lose colour saturation; no other case changes saturation here.
    if(cornerOfferTile.isGreyedOut) {
        removeSaturation()
    }
}

@BindingAdapter("bind:imageUrl")
fun ImageView.imageUrl(url: String?) {
    // A null URL leaves whatever image is already loaded in place.
    url?.let { Glide.with(this).load(it).into(this) }
}

@BindingAdapter("bind:blurredImageUrl")
fun ImageView.blurredImageUrl(url: String?) {
    // Glide loads the image through the library's blur transformation, with radius 50 and sampling
    // 2.
    url?.let { Glide.with(this).load(it).transform(BlurTransformation(50, 2)).into(this) }
}

@BindingAdapter("bind:barrierVisibility")
internal fun OfferDetailTagsCard.barrierVisibility(visible: Boolean?) {
    // A null value keeps the current barrier state.
    visible?.let { this.isBarrierVisible = it }
}

@BindingAdapter("bind:init_moreLessData")
fun MoreLessTextView.initialize(data: MoreLessTextView.MoreLessData?) {
    // Null data changes nothing, not even visibility, unlike the web-store and tutorial adapters,
    // which hide the view.
    data?.let {
        configure(data)
        visibility = View.VISIBLE
    }
}

@BindingAdapter("bind:init_moreLessDataFromWarning")
fun MoreLessTextView.initialize(data: WarningView.WarningAlert?) {
    data?.let {
        // A missing heading or content becomes an empty string, so the view can still be
        // configured.
        val moreLessData = MoreLessTextView.MoreLessData(main = data.heading ?: "", secondary = data.content ?: "")
        configure(moreLessData)
        visibility = View.VISIBLE
    }
}

@BindingAdapter("bind:init_webStores", "bind:init_clickAction")
fun WebStoreRecyclerView.initialize(webStores: List<WebStoreRecyclerView.WebStore>?, clickAction: ((WebStoreRecyclerView.WebStore) -> Unit)?) {
    // Only a null list hides the view; an empty list is still configured and shown.
    webStores?.let {
        configure(webStores, clickAction)
        visibility = View.VISIBLE
    } ?: run {
        visibility = View.GONE
    }
}

@BindingAdapter("bind:init_tutorialStepList")
fun OfferTutorialView.initialize(steps: List<TutorialStep>?) {
    steps?.let {
        setTutorialStepList(tutorialStepList = steps)
        visibility = View.VISIBLE
    } ?: run {
        visibility = View.GONE
    }
}

@BindingAdapter("bind:init_throttlingProgress")
fun ProgressBar.initialize(offerProgress: OfferProgress?) {
    offerProgress?.let {
        // configure sets the number of steps before the current step is applied.
        configure(offerProgress.maxSteps)
        visibility = View.VISIBLE
        setCurrentStep(offerProgress.currentStep, true)
    } ?: run {
        visibility = View.GONE
    }
}

@BindingAdapter("bind:configActionBar")
fun NodeBottomView.initializeActionBarConfig(config: OfferActionBarView.OfferActionBarData?) {
    // With null config, the bar keeps its previous configuration.
    config?.let {
        configureOfferActionBarView(config)
    }
}

@BindingAdapter("bind:configCornerActionBar")
fun NodeBottomView.initializeActionBarConfig(config: OfferActionBarView.CornerActionBarData?) {
    config?.let {
        configureCornerActionBarView(config)
    }
}

@BindingAdapter("bind:init_offerRatingClick")
fun NodeBottomView.initializeOfferRatingClick(onClick: (() -> Unit)?) {
    onClick?.let {
        setOnOfferRatingClick(onClick)
    }
}

@BindingAdapter("bind:init_products")
fun OfferVariationWithIndicator.initialize(items: List<OfferVariationWithIndicator.Product>?) {
    // A null list keeps the products set earlier.
    items?.let { this.products = items }
}

@BindingAdapter("bind:init_alert")
fun WarningView.initialize(data: WarningView.WarningAlert?) {
    data?.let {
        // Tapping the alert dismisses it; null data hides it.
        configure(data);
        setOnClickListener {
            visibility = View.GONE
        }
        display()
    } ?: run {
        visibility = View.GONE
    }
}

@BindingAdapter("bind:init_velnemexClub", "bind:onActionClick")
fun VelnemexClubUsabilityView.initialize(data: VelnemexClubAlert?, onAction: (() -> Unit)?) {
    data?.let {
        // Cancel only hides the view; the action button runs the callback, if there is one, and
        // then hides. Null data hides the view too.
        configure(it.goalName, it.goalColor)
        onCancelButtonClicked { hide() }
        onActionButtonClicked {
            onAction?.invoke()
            hide()
        }
        display()
    } ?: run {
        hide()
    }
}

@BindingAdapter("bind:add_tags_list_for_header")
internal fun OfferDetailTagsCard.initializeOfferTagsList(offerTagsList: OfferTagsList?) {
    // Existing tags are cleared first so that rebinding does not pile them up; a null list leaves
    // the card empty.
    this.clearAllTags()
    offerTagsList?.let { addTags(it) }
}

@BindingAdapter("bind:add_tags_list_for_content")
fun TagHorizontalContainer.initializeHorizontalTags(offerTagsList: OfferTagsList?) {
    // Old tag views are removed even when the new list is null.
    this.removeAllViews()
    offerTagsList?.let {this.addTags(it) }
}

@BindingAdapter("bind:init_ratings")
fun ReviewHeaderView.initialize(data: Ratings?) {
    data?.let {
        // Only the rating count is shown, as secondary title text; null keeps the earlier text.
        titleSecondaryText = data.count.toString()
    }
}

@BindingAdapter("bind:submissionButtonVisibility")
fun CombinedSubmissionButton.submissionButtonVisibility(isVisible: Boolean) {
    if(isVisible) {
        show()
    } else {
        hide()
    }
}

@BindingAdapter("bind:submissionOverlayVisibility", "bind:submissionOverlayOnAnimationEnd")
fun View.submissionOverlayVisibility(visibility: Boolean, submissionOverlayOnAnimationEnd: ((Boolean) -> Unit)?) {
    // Show and hide fades cancel each other when they start
    var hideAnimation: ObjectAnimator? = null
    // Each call builds a fresh pair of 250 ms alpha animators, so canceling affects only the pair
    // from the same call. The parameter named visibility hides the View property, which is why the
    // listeners use the qualified this.
    val showAnimation = ObjectAnimator.ofFloat(this, "alpha", 1f).setDuration(250)
    showAnimation.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            hideAnimation?.cancel()
            // The view is made visible as the fade-in starts, so the fade can be seen, and the
            // callback gets true once it ends.
            this@submissionOverlayVisibility.visibility =
                if (visibility) View.VISIBLE else View.GONE
            super.onAnimationStart(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            submissionOverlayOnAnimationEnd?.invoke(true)
            super.onAnimationEnd(animation)
        }
    })

    hideAnimation = ObjectAnimator.ofFloat(this, "alpha", 0f).setDuration(250).apply {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                showAnimation.cancel()
                // The callback gets false as soon as the fade-out starts, but the view is removed
                // only when the fade ends.
                submissionOverlayOnAnimationEnd?.invoke(false)
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                this@submissionOverlayVisibility.visibility =
                    if (visibility) View.VISIBLE else View.GONE
                super.onAnimationEnd(animation)
            }
        })
    }

    // Only one animator of the pair runs, chosen by the bound Boolean.
    if(visibility){
        showAnimation.start()
    } else {
        hideAnimation?.start()
    }
}

@BindingAdapter("bind:init_firstButtonClick", "bind:init_secondButtonClick")
fun CombinedSubmissionButton.initializeSubmissionClick(onFirstButtonClick: View.OnClickListener?, onSecondButtonClick: View.OnClickListener?) {
    // Listeners are set only when both are non-null; otherwise earlier listeners stay in place.
    if(onFirstButtonClick != null && onSecondButtonClick != null) {
        setClickListeners(onFirstButtonClick, onSecondButtonClick)
    }
}

// Accessibility text: title, subtitle, promotion text and the labels of the displayed tags
private fun buildContentDescription(title: String?, subtitle: String?, promoText: String?, tags: OfferTagsList): StringSource {
    // Title, subtitle, promotion and each tag label are joined with commas. For example, title
    // "Pizza", subtitle "Large", promotion "-10%" and a tag labelled "Vegan" give "Pizza, Large,
    // -10%, Vegan".
    val sources = mutableListOf<StringSource>(
        StringSource.String("$title, $subtitle")
    )
    sources.add(
        StringSource.String(", $promoText")
    )

    // Only the tags chosen for display count, and tags without an accessibility label add nothing.
    tags.takeItemsToDisplay().forEach {
        it.accessibilityLabel?.let { accessibilityLabel ->
            sources.add(
                StringSource.String(", $accessibilityLabel")
            )
        }
    }
    return StringSource.Concat(sources)
}
