/*
 * Data-binding adapters that move nullable layout values into custom views, mostly through each
 * view's own configure or setter calls. A null value has one of three effects, depending on the
 * adapter. Some adapters ignore it and leave the view as it was. Some hide the view. The warning
 * and club adapters call their views' own hide paths. Image adapters load through Glide, and one
 * of them adds a blur. The two tag adapters clear existing tags before adding, so rebinding
 * replaces tags rather than stacking them.
 */
package com.velnemex.nisxp.node.utils

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.core.models.entities.ui.TutorialStep
import com.velnemex.features.gamification.views.VelnemexClubUsabilityView
import com.velnemex.features.node.views.OfferTutorialView
import com.velnemex.nisxp.node.adapter.NodeViewPagerAdapter
import com.velnemex.nisxp.node.data.CornerOfferTile
import com.velnemex.nisxp.node.data.OfferDetail
import com.velnemex.nisxp.node.data.OfferProgress
import com.velnemex.nisxp.node.data.VelnemexClubAlert
import com.velnemex.nisxp.node.ui.NodeBottomView
import com.velnemex.sparrow.actions.tag.TagItem
import com.velnemex.sparrow.actions.tile.CornerVerticalTile
import com.velnemex.sparrow.molecules.WarningView
import com.velnemex.sparrow.views.MoreLessTextView
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.OfferDetailHorizontalTags
import com.velnemex.sparrow.views.OfferDetailTagsCard
import com.velnemex.sparrow.views.OfferVariationWithIndicator
import com.velnemex.sparrow.views.ProgressBar
import com.velnemex.sparrow.views.WebStoreRecyclerView
import jp.wasabeef.glide.transformations.BlurTransformation

@BindingAdapter("bind:initializeNodeViewPagerAdapter")
fun ViewPager2.initializeNodeViewPagerAdapter(nodeViewPagerAdapter: NodeViewPagerAdapter) {
    // Paging happens only from code, because user swipes are disabled. Turning off padding
    // clipping lets content draw into the padding area, and a limit of one keeps one neighbouring
    // page alive on each side.
    this.isUserInputEnabled = false
    clipToPadding = false
    offscreenPageLimit = 1
    this.adapter = nodeViewPagerAdapter
    (adapter as NodeViewPagerAdapter).notifyDataSetChanged()
}

/**
 * Both attributes must be present, because BindingAdapter requires all of them by default.
 */
@BindingAdapter("bind:initCornerTile_fullScreen", "bind:initCornerTile_cornerOfferTile")
fun CornerVerticalTile.initCornerTile(fullScreen: Boolean, cornerOfferTile: CornerOfferTile) {
    configure(
        title = cornerOfferTile.offerTitle,
        subtitle = cornerOfferTile.offerSubtitle,
        pictureUrl = cornerOfferTile.offerPicture,
        clippable = cornerOfferTile.clippable,
        fullscreen = fullScreen
    ).apply {
        // The labelled receiver targets the tile itself, while addTags and setCornerLabel run on
        // whatever configure returned.
        this@initCornerTile.setClipped(cornerOfferTile.isClipped)
        addTags(cornerOfferTile.tags)
        this.setCornerLabel(cornerOfferTile.promotionText)
    }
    // Desaturation is applied only when the tile is greyed out.
    if (cornerOfferTile.isGreyedOut) {
        removeSaturation()
    }
}

@BindingAdapter("bind:imageUrl")
fun ImageView.imageUrl(url: String?) {
    // A null URL starts no load, so the view keeps whatever image it already shows.
    url?.let {
        Glide.with(this)
            .load(it)
            .into(this)
    }
}

/**
 * This shares the Kotlin name imageUrl with the adapter above, and binding tells them apart by
 * attribute. A non-null pictogram makes the view visible, while null leaves visibility unchanged.
 */
@BindingAdapter("bind:badgeImage")
fun ImageView.imageUrl(pictogram: OfferVariationWithIndicator.Pictogram?) {
    pictogram?.let {
        visibility = View.VISIBLE
        when (it) {
            is OfferVariationWithIndicator.Pictogram.Local -> Glide.with(this)
                .load(it.resInt)
                .into(this)
            is OfferVariationWithIndicator.Pictogram.Online -> Glide.with(this)
                .load(it.resUrl)
                .into(this)
        }
    }
}

@BindingAdapter("bind:blurredImageUrl")
fun ImageView.blurredImageUrl(url: String?) {
    url?.let {
        Glide.with(this)
            .load(it)
            .transform(BlurTransformation(50, 2))
            .into(this)
    }
}

@BindingAdapter("bind:barrierVisibility")
fun OfferDetailTagsCard.barrierVisibility(visible: Boolean?) {
    // A null value keeps the current barrier state.
    visible?.let {
        this.setBarrierVisible(it)
    }
}

@BindingAdapter("bind:init_moreLessData")
fun MoreLessTextView.initialize(data: MoreLessTextView.MoreLessData?) {
    data?.let {
        configure(it)
        visibility = View.VISIBLE
    }
}

@BindingAdapter("bind:init_moreLessDataFromWarning")
fun MoreLessTextView.initialize(data: WarningView.WarningAlert?) {
    data?.let {
        // The warning's heading and content become the title and content of the expandable text.
        configure(
            MoreLessTextView.MoreLessData(
                title = it.heading,
                content = it.content
            )
        )
        visibility = View.VISIBLE
    }
}

@BindingAdapter("bind:init_webStores", "bind:init_clickAction")
fun WebStoreRecyclerView.initialize(
    webStores: List<WebStoreRecyclerView.WebStore>?,
    clickAction: ((WebStoreRecyclerView.WebStore) -> Unit)?
) {
    // The store list alone decides visibility: null hides the view. The click action may still be
    // null while the list is shown.
    webStores?.let {
        configure(it, clickAction)
        visibility = View.VISIBLE
    } ?: run {
        visibility = View.GONE
    }
}

@BindingAdapter("bind:init_tutorialStepList")
fun OfferTutorialView.initialize(steps: List<TutorialStep>?) {
    steps?.let {
        setTutorialStepList(it)
        visibility = View.VISIBLE
    } ?: run {
        visibility = View.GONE
    }
}

@BindingAdapter("bind:init_throttlingProgress")
fun ProgressBar.initialize(offerProgress: OfferProgress?) {
    offerProgress?.let {
        // The step count is set before the current step, so the step is placed against the right
        // maximum.
        configure(offerProgress.maxSteps)
        visibility = View.VISIBLE
        setCurrentStep(it.currentStep, true)
    } ?: run {
        visibility = View.GONE
    }
}

@BindingAdapter("bind:init_clipAction", "bind:init_storeAction", "bind:init_actionBarMainConfig")
fun NodeBottomView.initialize(
    clipAction: ((Boolean) -> Unit)?,
    storeAction: (() -> Unit)?,
    mainAction: OfferActionBarView.MainAction?
) {
    // Nothing is configured without a main action, even if the clip or store callbacks are bound.
    mainAction?.let {
        configureOfferActionBarView(clipAction, storeAction, it)
    }
}

@BindingAdapter("bind:init_offerRatingClick")
fun NodeBottomView.initializeOfferRatingClick(onClick: (() -> Unit)?) {
    onClick?.let { clicked ->
        this.setOnOfferRatingClick { clicked() }
    }
}

@BindingAdapter("bind:init_actionBarIcons")
fun NodeBottomView.initializeIcons(offerDetail: OfferDetail?) {
    offerDetail?.let {
        // Physical shops take precedence and select the map icon. Otherwise 2 or more web stores
        // select the drive icon, and 0 or 1 select the web icon. A null store list sets no icon.
        if (it.physicalShops) {
            this.configureOfferActionBarViewIcons(R.drawable.ic_action_map)
        } else {
            it.webStores?.let { webStores ->
                if (webStores.size > 1) {
                    this.configureOfferActionBarViewIcons(R.drawable.ic_action_drive)
                } else {
                    this.configureOfferActionBarViewIcons(R.drawable.ic_action_web)
                }
            }
        }
    }
}

@BindingAdapter("bind:init_products")
fun OfferVariationWithIndicator.initialize(items: List<OfferVariationWithIndicator.Product>?) {
    items?.let {
        setProducts(it)
    }
}

@BindingAdapter("bind:init_alert")
fun WarningView.initialize(data: WarningView.WarningAlert?) {
    data?.let {
        configure(data)
        // Tapping the warning hides it until the next non-null bind shows it again.
        setOnClickListener { visibility = View.GONE }
        display()
    } ?: run {
        visibility = View.GONE
    }
}

@BindingAdapter("bind:init_velnemexClub", "bind:onActionClick")
fun VelnemexClubUsabilityView.initialize(data: VelnemexClubAlert?, onAction: (() -> Unit)?) {
    data?.let {
        configure(it.goalName, it.goalColor)
        onCancelButtonClicked {
            hide()
        }
        onActionButtonClicked {
            // The caller's action, if any, runs before the view hides. Cancel only hides.
            onAction?.invoke()
            hide()
        }
        display()
    } ?: run {
        hide()
    }
}

@BindingAdapter("bind:init_tags")
fun OfferDetailTagsCard.initializeOfferDetailTag(tags: List<TagItem>?) {
    // Tags are cleared even for null input. Visibility changes only for a non-null list, where an
    // empty list hides the card.
    this.clearAllTags()
    tags?.let {
        this.isVisible = it.isNotEmpty()
        this.addAllTags(it)
    }
}

@BindingAdapter("bind:init_horizontalTags")
fun OfferDetailHorizontalTags.initializeHorizontalTags(data: List<TagItem>?) {
    // Tags are cleared before any non-null list is added, and this adapter never changes
    // visibility.
    this.clearAllTags()
    data?.let { this.addAllTags(it) }
}
