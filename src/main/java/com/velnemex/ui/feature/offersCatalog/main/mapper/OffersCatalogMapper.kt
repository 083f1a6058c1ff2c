/*
 * Turns a list of catalog tabs into UI items for an offers list screen. mapTabs sends each Tab
 * through mapTab. mapTab walks its sections and nodes, builds one cell per node according to its
 * tile type, and sorts that cell into the ongoing, used, expired or upcoming bucket. Ongoing cells
 * stay under their own section's title header. Used, expired and upcoming cells are gathered
 * across every section and appended after them, each group behind its own count header. The last
 * step wraps the cells in a home or regular tab item, and for a home tab it also writes a shared
 * welcome-offer flag through a use case, so mapping has a side effect outside its return value.
 */
package com.velnemex.ui.feature.offersCatalog.main.mapper

import com.velnemex.R
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeTile
import com.velnemex.data.model.api.Section
import com.velnemex.data.model.api.SelfPromo
import com.velnemex.data.model.api.Tab
import com.velnemex.domain.promoCode.useCase.SetShouldShowWelcomeOfferBlockUseCase
import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.largeOffer.LargeOfferCardUIItem
import com.velnemex.sparrow.views.onboarding.OnboardingCardUIItem
import com.velnemex.sparrow.views.referral.ReferralCardUIItem
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderUIItem
import com.velnemex.sparrow.views.selfPromo.SelfPromoCardUIItem
import com.velnemex.sparrow.views.totalGain.TotalGainCardUIItem
import com.velnemex.ui.feature.offersCatalog.main.model.OffersCatalogUIItem
import com.velnemex.ui.feature.offersCatalog.main.model.OffersListCellType
import com.velnemex.ui.feature.offersCatalog.main.model.OffersTabUIItemType
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract

/**
 * offerTagsBuilder supplies the tag chips for offer and corner cards, marketHelper chooses the
 * market-specific self-promo animations, and setShouldShowWelcomeOfferBlock receives the welcome
 * flag written for home tabs.
 */
class OffersCatalogMapper constructor(

    private val offerTagsBuilder: OfferTagsBuilderContract,
    private val marketHelper: MarketRepositoryContract,
    private val setShouldShowWelcomeOfferBlock: SetShouldShowWelcomeOfferBlockUseCase,

    ): OffersCatalogMapperContract {

    /**
     * Tabs keep their input order, and an empty list yields a catalog item with no tabs.
     */
    override fun mapTabs(
        userGoal: GamificationGoal?,
        tabsList: List<Tab>
    ): OffersCatalogUIItem {
        val tabsUIItems: List<OffersTabUIItemType> = tabsList.map { mapTab(userGoal, it) }
        return OffersCatalogUIItem(
            tabs = tabsUIItems
        )
    }

    /*
        Builds the cells of a tab.
        Order of cells:
        1. offers/corner/selfPromo
        2. used offers
        3. expired offers
        4. upcoming offers
    */

    private fun mapTab(userGoal: GamificationGoal?, tab: Tab): OffersTabUIItemType {
        // offersCellType is the list that gets returned. The other three buckets collect cells
        // from all sections and are appended only after every section has been walked.
        val offersCellType = mutableListOf<OffersListCellType>()
        val upcomingNodes = mutableListOf<OffersListCellType>()
        val expiredNodes = mutableListOf<OffersListCellType>()
        val usedNodes = mutableListOf<OffersListCellType>()

        // A section with null sections or null nodes is skipped. offerNodes is created fresh for
        // each section, so each section's ongoing cells stay together under that section's header.
        tab.sections?.forEach { section ->
            val offerNodes = mutableListOf<OffersListCellType>()
            // A null entry inside nodes stops the whole mapping with an exception instead of being
            // skipped.
            section.nodes?.forEach { node ->
                if (node == null) throw NullPointerException("Null node in list")
                // The labelled return skips only this node when createCellForNode gives null, for
                // example an unknown tile or a missing id.
                val cell = createCellForNode(node) ?: return@forEach
                // The first matching branch wins, so a node that is both used and closed goes to
                // used. When a tab hides a category, that check fails and the node falls through
                // to the next one. For example, a used node still ongoing in a tab that hides used
                // offers lands among the section's ongoing offers. A node matching no branch, such
                // as one not ongoing and not a preview in a tab that hides finished offers, is
                // dropped.
                when {
                    nodeIsUsed(tab, node) -> usedNodes.add(cell)
                    nodeIsExpired(tab, node) -> expiredNodes.add(cell)
                    nodeIsPreview(tab, node) -> upcomingNodes.add(cell)
                    nodeIsOngoing(node) -> offerNodes.add(cell)
                }
            }

            // Sections with no ongoing cells get no header at all; the header count equals the
            // number of cells that follow it.
            if (offerNodes.isNotEmpty()) {
                offersCellType.add(createTitleCellForSection(section, offerNodes.size))
                offersCellType.addAll(offerNodes)
            }
        }

        // Used, expired and upcoming groups follow all sections in that fixed order, and each
        // group appears only when non-empty.
        if (usedNodes.isNotEmpty()) {
            offersCellType.add(createTitleCellForUsedNodes(usedNodes.size))
            offersCellType.addAll(usedNodes)
        }

        if (expiredNodes.isNotEmpty()) {
            offersCellType.add(createTitleCellForExpiredNodes(expiredNodes.size))
            offersCellType.addAll(expiredNodes)
        }

        // The user's goal name, when present, fills the upcoming group's subtitle.
        if (upcomingNodes.isNotEmpty()) {
            offersCellType.add(
                createTitleCellForPreviewNodes(
                    upcomingNodes.size,
                    userGoal?.name
                )
            )
            offersCellType.addAll(upcomingNodes)
        }

        return createOffersTabUIItemForTab(tab, offersCellType)
    }

    private fun nodeIsUsed(tab: Tab, node: Node): Boolean =
        node.isUsed && !tab.isUsedOffersHidden()

    /**
     * A node counts as expired when it is closed or simply not ongoing, unless the tab hides
     * finished offers.
     */
    private fun nodeIsExpired(tab: Tab, node: Node): Boolean =
        (node.isClosed || !node.isOnGoing) && !tab.isFinishedOffersHidden()

    private fun nodeIsPreview(tab: Tab, node: Node): Boolean =
        node.isPreview && !tab.isEarlyDisplayedOffersHidden()

    private fun nodeIsOngoing(node: Node): Boolean =
        node.isOnGoing

    /**
     * A count of zero gives an empty label. Any other count picks the plural form and also passes
     * the count as its format argument, so 3 renders the "3 offers" style string.
     */
    private fun getFormattedOfferCount(count: Int): StringSource {
        return if (count == 0) {
            StringSource.String("")
        } else {
            StringSource.ResPlurals(R.plurals.offers_count_label, count, listOf(count))
        }
    }

    private fun createTitleCellForSection(
        section: Section,
        offersCount: Int
    ): OffersListCellType.SectionTitleCellUIItem {
        // A missing headline becomes empty text rather than leaving the header out.
        val headline = StringSource.String(section.headline.orEmpty())
        return OffersListCellType.SectionTitleCellUIItem(
            SectionTitleHeaderUIItem(
                headline,
                getFormattedOfferCount(offersCount)
            )
        )
    }

    /**
     * The used header has a fixed title, the count label and a fixed subtitle resource.
     */
    private fun createTitleCellForUsedNodes(offersCount: Int): OffersListCellType.SectionTitleCellUIItem {
        return OffersListCellType.SectionTitleCellUIItem(
            SectionTitleHeaderUIItem(
                StringSource.Res(R.string.offer_list_node_category_used_title_label),
                getFormattedOfferCount(offersCount),
                StringSource.Res(R.string.offer_list_node_category_used_label)
            )
        )
    }

    /**
     * The expired header uses the same layout as the used one, with expired-specific strings.
     */
    private fun createTitleCellForExpiredNodes(offersCount: Int): OffersListCellType.SectionTitleCellUIItem {
        return OffersListCellType.SectionTitleCellUIItem(
            SectionTitleHeaderUIItem(
                StringSource.Res(R.string.offer_list_node_category_expired_title_label),
                getFormattedOfferCount(offersCount),
                StringSource.Res(R.string.offer_list_node_category_expired_label)
            )
        )
    }

    /**
     * A null title becomes an empty string as the subtitle's format argument.
     */
    private fun createTitleCellForPreviewNodes(
        offersCount: Int,
        title: String?
    ): OffersListCellType.SectionTitleCellUIItem {
        return OffersListCellType.SectionTitleCellUIItem(
            SectionTitleHeaderUIItem(
                StringSource.Res(R.string.offer_list_node_category_teasing_title_label),
                getFormattedOfferCount(offersCount),
                StringSource.Res(
                    R.string.offer_list_node_category_teasing_label,
                    listOf(title.orEmpty())
                )
            )
        )
    }

    /**
     * Tiles with no cell form, including a null tile, give null, which makes mapTab skip the node.
     */
    private fun createCellForNode(node: Node): OffersListCellType? =
        when (node.tile) {
            NodeTile.OFFER -> createCellForOffer(node)
            NodeTile.CORNER -> createCellForCorner(node)
            NodeTile.SELF_PROMO -> createCellForSelfPromo(node)
            NodeTile.CASHBACK_BOOST -> createCellForCashbackBoost(node)
            NodeTile.EXPIRED_FAVORITES, NodeTile.UNKNOWN -> null
            null -> null
        }

    /**
     * An offer cell needs both a node id and an offer id; if either is missing, the node produces
     * no cell.
     */
    private fun createCellForOffer(node: Node): OffersListCellType.OfferCellUIItem? {
        val nodeId = node.id ?: return null
        val offerId = node.offerId ?: return null
        // The favorite button exists only when canBeAddedToFavorites is exactly true. A null
        // isFavorite shows as not favorited.
        val favoriteButton = node.offer?.favorites?.let { favoriteInfos ->
            if (favoriteInfos.canBeAddedToFavorites == true) {
                FavoriteButtonUIItem(offerId, favoriteInfos.isFavorite ?: false)
            } else {
                null
            }
        }
        // Offers targeted at the "welcome.newbie" visibility group get a Lottie animation as their
        // card background.
        val welcomeAnimation =
            if (node.offer?.visibilityTargets?.contains("welcome.newbie") == true) {
                ImageSource.LottieRes(R.raw.lottie_welcome_offer_background)
            } else {
                null
            }
        // A "locked" highlight adds the locked label resource to the card; otherwise no label is
        // set.
        val offerBannerBackground = if (node.offer?.highLights?.contains("locked") == true) {
            R.string.offer_status_locked_label_tile
        } else {
            null
        }

        // One remote logo per customer brand; a brand without a logo URL still yields an entry
        // with an empty URL.
        val offerBrandImages = node.customerBrands?.map { brand ->
            ImageProvider.Remote(brand.offerListLogoImageUrl.orEmpty())
        } ?: emptyList()

        // Only the first five slideshow thumbnails are kept, in their original order.
        val offerPresentationImages = node.offer?.presentation?.slideshowImages
            ?.map { image -> image.imageThumbnail }
            ?.take(5)
            ?: emptyList()

        val offerTagList = offerTagsBuilder.getTagsListForOffersList(nodeId, node.offer)
        val offerRestrictions = node.offer?.usabilityTargets ?: emptyList()

        // The lifecycle opening and closing times travel beside the card item rather than inside
        // it.
        return OffersListCellType.OfferCellUIItem(
            uiItem = LargeOfferCardUIItem(
                nodeId = nodeId,
                offerId = offerId,
                title = node.name.orEmpty(),
                brandImagesList = offerBrandImages,
                imageUrlsList = offerPresentationImages,
                lockedTextRes = offerBannerBackground,
                offerTagsList = offerTagList,
                offerUsabilityTargetsList = offerRestrictions,
                favoriteButtonUIItem = favoriteButton,
                isGreyedOut = node.isGreyedOut,
                trackingRank = node.offer?.mroRank,
                customBackground = welcomeAnimation
            ),
            openedAt = node.offer?.lifecycle?.openedAt,
            closedAt = node.offer?.lifecycle?.closedAt,
        )
    }

    /**
     * A corner cell needs only the node id; it has no offer id or favorite button.
     */
    private fun createCellForCorner(node: Node): OffersListCellType.CornerCellUIItem? {
        val nodeId = node.id ?: return null

        val offerBannerBackground = if (node.offer?.highLights?.contains("locked") == true) {
            R.string.offer_status_locked_label_tile
        } else {
            null
        }
        val cornerBrandsImages = node.customerBrands?.map { brand ->
            ImageProvider.Remote(brand.offerListLogoImageUrl.orEmpty())
        } ?: emptyList()

        // Each child node contributes its first slideshow thumbnail. Children without one are
        // removed before take(5), so seven children, two of them lacking images, give the first
        // five of the remaining five.
        val cornerPresentationImagesUrl = node.corner?.nodes?.mapNotNull { it ->
            it.offer?.presentation?.slideshowImages?.firstOrNull()?.imageThumbnail
        }
            ?.take(5)
            ?: emptyList()

        val offerTagList = offerTagsBuilder.getTagsListForOffersList(nodeId, node.offer)

        return OffersListCellType.CornerCellUIItem(
            uiItem = LargeOfferCardUIItem(
                nodeId = nodeId,
                title = node.name.orEmpty(),
                brandImagesList = cornerBrandsImages,
                imageUrlsList = cornerPresentationImagesUrl,
                lockedTextRes = offerBannerBackground,
                offerTagsList = offerTagList,
                isGreyedOut = node.isCornerGreyedOut,
            ),
            openedAt = node.corner?.nodes?.firstOrNull()?.offer?.lifecycle?.openedAt,
            closedAt = node.corner?.nodes?.firstOrNull()?.offer?.lifecycle?.closedAt,
        )
    }

    /**
     * A landscape image URL takes priority: the node then becomes a plain image self-promo card
     * whatever its promo type.
     */
    private fun createCellForSelfPromo(node: Node): OffersListCellType? {
        val nodeId = node.id ?: return null
        node.landscapeImageUrl?.let { imageUrl ->
            return OffersListCellType.SelfPromoCellUIItem(
                uiItem = SelfPromoCardUIItem(
                    nodeId = nodeId,
                    imageProvider = ImageProvider.Remote(imageUrl),
                    deeplinkUrl = node.selfPromo?.deeplinkString
                )
            )
        }

        // Without a landscape image, the promo type decides the cell, and a null type yields no
        // cell.
        return node.selfPromo?.type?.let {
            // Both animations are resolved before the type is checked, even for types that use
            // neither. Markets not listed fall back to the UK resources.
            val onboardingAnimationRes = when (marketHelper.getMarket()) {
                MarketItem.UK -> com.velnemex.sparrow.R.raw.self_promo_onboarding_uk
                MarketItem.FR, MarketItem.BE_FR -> com.velnemex.sparrow.R.raw.self_promo_onboarding_fr
                MarketItem.BE_NL -> com.velnemex.sparrow.R.raw.self_promo_onboarding_nl
                else -> com.velnemex.sparrow.R.raw.self_promo_onboarding_uk
            }
            val referralAnimationRes = when (marketHelper.getMarket()) {
                MarketItem.UK -> com.velnemex.sparrow.R.raw.self_promo_referral_uk
                MarketItem.FR, MarketItem.BE_FR -> com.velnemex.sparrow.R.raw.self_promo_referral_fr
                MarketItem.BE_NL -> com.velnemex.sparrow.R.raw.self_promo_referral_nl
                else -> com.velnemex.sparrow.R.raw.self_promo_referral_uk
            }
            // TOTAL_GAIN ignores the market and uses fixed left and right animations with the
            // promo's formatted amount.
            when (it) {
                SelfPromo.TYPE.TOTAL_GAIN -> {
                    OffersListCellType.TotalGainCellUIItem(
                        TotalGainCardUIItem(
                            amountFormatted = node.selfPromo?.amountFormatted,
                            totalCashbackAvailable = StringSource.Res(R.string.total_gain_banner_label),
                            leftAnimation = com.velnemex.sparrow.R.raw.total_gain_animation_left,
                            rightAnimation = com.velnemex.sparrow.R.raw.total_gain_animation_right
                        )
                    )
                }

                SelfPromo.TYPE.ONBOARDING -> {
                    OffersListCellType.OnboardingCellUIItem(
                        OnboardingCardUIItem(
                            animation = onboardingAnimationRes,
                            deeplinkUrl = node.selfPromo?.deeplinkString,
                        )
                    )
                }

                SelfPromo.TYPE.REFERRAL -> {
                    OffersListCellType.ReferralCellUIItem(
                        ReferralCardUIItem(
                            animation = referralAnimationRes,
                            deeplinkUrl = node.selfPromo?.deeplinkString,
                        )
                    )
                }

                // UNKNOWN promo types give no cell, so the node is skipped.
                SelfPromo.TYPE.UNKNOWN -> null
            }
        }
    }

    /**
     * A cashback boost cell carries only the node id and always starts in the loading state.
     */
    private fun createCellForCashbackBoost(node: Node): OffersListCellType.CashbackBoostCellUIItem? {
        val nodeId = node.id ?: return null

        return OffersListCellType.CashbackBoostCellUIItem(
            CashbackBoostTile(id = nodeId, isLoading = true)
        )
    }

    private fun createOffersTabUIItemForTab(tab: Tab, cells: List<OffersListCellType>): OffersTabUIItemType {
        return if (tab.homePage) {
            /**
             * The welcome offer block is only shown when the home tab contains an onboarding cell.
             */
            setShouldShowWelcomeOfferBlock.execute(false)
            // The flag is first written false, so a home tab without an onboarding cell clears an
            // earlier true. If one mapTabs call holds several home tabs, the last one decides the
            // final value. Non-home tabs never touch the flag.
            cells.firstOrNull { it is OffersListCellType.OnboardingCellUIItem }?.let {
                setShouldShowWelcomeOfferBlock.execute(true)
            }

            OffersTabUIItemType.HomeOffersListTabUIItem(
                id = tab.id,
                title = tab.headline,
                headerImage = tab.headerImageUrl?.let { ImageProvider.Remote(it) },
                cells = cells,
            )
        } else {
            // Non-home tabs carry the same fields as home tabs, but as a separate item type.
            OffersTabUIItemType.OffersListTabUIItem(
                id = tab.id,
                title = tab.headline,
                headerImage = tab.headerImageUrl?.let { ImageProvider.Remote(it) },
                cells = cells
            )
        }
    }
}
