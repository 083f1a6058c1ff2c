/*
 * Turns API tabs, nodes and carousel items into the view models of the offer list.
 * createCategoriesFor walks each section of a tab and converts each node into a tile through
 * createTileFromNode, which picks a builder from the node's tile kind. It then files the tile
 * under one of four categories (used, expired, preview or ongoing), grouping tiles by section id
 * and counting offer and corner tiles. For the home page tab it also sets the welcome offer block
 * flag, depending on whether an onboarding tile was placed. createClippedRow builds the saved
 * offers row, and createCarousel maps carousel items to cards in random order.
 */
package com.velnemex.helper

import com.velnemex.R
import com.velnemex.data.model.api.CarouselItem
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeTile
import com.velnemex.data.model.api.SelfPromo
import com.velnemex.data.model.api.Tab
import com.velnemex.domain.promoCode.useCase.SetShouldShowWelcomeOfferBlockUseCase
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.offersCatalog.main.model.NodeCategory
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.datasource.ClippedAdapterData
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Age
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Carousel
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CarouselCard
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CornerTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferCategory
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferSection
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferSocial
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OnboardingTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.ReferralTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.SectionOrientation
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.SelfPromoTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Title
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.TotalGainTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.ClippedRowData
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Both collaborators are resolved through Koin's inject delegate, which looks them up lazily on
 * first use rather than when the helper is constructed.
 */
class OfferHelper : OfferController, KoinComponent {
    /**
     * Called only from createCategoriesFor, and only for tabs flagged as the home page.
     */
    private val setShouldShowWelcomeOfferBlock: SetShouldShowWelcomeOfferBlockUseCase by inject()
    private val offerTagsBuilder: OfferTagsBuilderContract by inject()

    /**
     * Categories are built by functions, not held as shared values, because createCategoriesFor
     * mutates their titles and section lists. Each call therefore starts from a count of 0 and
     * empty sections.
     */
    private fun usedCategory() = OfferCategory(
        Title(
            StringSource.Res(R.string.offer_list_node_category_used_title_label),
            StringSource.Res(R.string.offer_list_node_category_used_label),
            0,
        ),
        null,
        NodeCategory.USED,
    )

    private fun closedCategory() = OfferCategory(
        Title(
            StringSource.Res(R.string.offer_list_node_category_expired_title_label),
            StringSource.Res(R.string.offer_list_node_category_expired_label),
            0,
        ),
        null,
        NodeCategory.EXPIRED,
    )

    /**
     * A null goal name is passed to the string resource as an empty argument rather than failing.
     */
    private fun previewCategory(goalName: String?) = OfferCategory(
        Title(
            StringSource.Res(R.string.offer_list_node_category_teasing_title_label),
            StringSource.Res(R.string.offer_list_node_category_teasing_label, listOf(goalName ?: "")),
            0,
            true,
        ),
        null,
        NodeCategory.PREVIEW,
    )

    /**
     * The ongoing category has no title of its own; counts are kept on each of its section titles
     * instead.
     */
    private fun onGoingCategory() = OfferCategory(
        category = NodeCategory.ONGOING,
    )

    /**
     * Requires non-null id and offerId, otherwise the !! throws. Missing texts become empty
     * strings, and missing lists or flags become empty lists or false.
     */
    private fun createOfferTileFromNode(node: Node): OfferTile {
        // The == true comparison treats a null offer or null visibility targets as not
        // highlighted, so only an explicit welcome.newbie target enables the animated background.
        val isWelcomeOfferHighlighted = node.offer?.visibilityTargets?.contains("welcome.newbie") == true
        val welcomeOfferAnimation = if (isWelcomeOfferHighlighted) {
            ImageSource.LottieRes(R.raw.lottie_welcome_offer_background)
        } else {
            null
        }

        return OfferTile(
            nodeId = node.id!!,
            offerId = node.offerId!!,
            offerTitle = node.name ?: "",
            offerSubtitle = node.tagline ?: "",
            offerBrands = getOfferBrands(node),
            offerImageUrls = getOfferImageUrls(node),
            tagsList =
                offerTagsBuilder.getTagsListForOffersList(
                    nodeId = node.id,
                    offer = node.offer,
                ),
            offerUsabilityTargets = node.offer?.usabilityTargets ?: emptyList(),
            social = OfferSocial.fromNode(node),
            canBeAddedToFavorites = node.offer?.favorites?.canBeAddedToFavorites ?: false,
            isFavorite = node.offer?.favorites?.isFavorite ?: false,
            isGreyedOut = node.isGreyedOut,
            isLocked = node.offer?.highLights?.contains("locked") ?: false,
            trackingRank = node.offer?.mroRank,
            isWelcomeOffer = isWelcomeOfferHighlighted,
            customBackground = welcomeOfferAnimation,
            supportedVersion = node.versionSupported?.version,
            age =
                if (node.isAgeRestrictionNeeded && node.ageRestriction != null && node.ageRestriction!!.minAge != null) {
                    // An age restriction is attached only when it is needed and has a minimum age.
                    // For example, a needed restriction with minAge 18 gives Age(18, type), while
                    // a needed restriction with a null minAge gives no Age.
                    Age(
                        minAge = node.ageRestriction!!.minAge!!,
                        type = node.ageRestriction!!.type,
                    )
                } else {
                    null
                },
        )
    }

    /**
     * Brands without a logo URL are dropped, and a null brand list yields an empty list.
     */
    private fun getOfferBrands(node: Node): List<String> {
        return node.customerBrands
            ?.mapNotNull { it.offerListLogoImageUrl }
            ?: emptyList()
    }

    /**
     * Keeps at most five slideshow thumbnails in their original order, one per image; a missing
     * offer, presentation or slideshow yields an empty list.
     */
    private fun getOfferImageUrls(node: Node): List<String> {
        return node.offer
            ?.presentation
            ?.slideshowImages
            ?.map { it.imageThumbnail }
            ?.take(5)
            ?: emptyList()
    }

    /**
     * Builds a tile for a node that groups other nodes. offersId collects the offerId of every
     * child node that has one and skips the rest.
     */
    private fun createCornerTileFromNode(node: Node): CornerTile {
        return CornerTile(
            nodeId = node.id!!,
            cornerTitle = node.name ?: "",
            cornerSubtitle = node.tagline ?: "",
            cornerBrands = getCornerBrands(node),
            cornerImageUrls = getCornerImageUrls(node),
            tagsList =
                offerTagsBuilder.getTagsListForOffersList(
                    nodeId = node.id,
                    offer = node.offer,
                ),
            isGreyedOut = node.isCornerGreyedOut,
            offersId = node.corner?.nodes?.mapNotNull { it.offerId } ?: emptyList(),
            supportedVersion = node.versionSupported?.version,
            age =
                if (node.isAgeRestrictionNeeded && node.ageRestriction != null && node.ageRestriction?.minAge != null) {
                    Age(
                        minAge = node.ageRestriction!!.minAge!!,
                        type = node.ageRestriction!!.type,
                    )
                } else {
                    null
                },
        )
    }

    /**
     * Takes one thumbnail per child node, the first slideshow image, skipping children that have
     * none, then caps the result at CORNER_NODES_MAX. For example, seven children of which two
     * lack images give five thumbnails.
     */
    private fun getCornerImageUrls(node: Node): List<String> {
        val cornerNode = node.corner ?: return emptyList()
        return cornerNode.nodes
            ?.mapNotNull { it.offer?.presentation?.slideshowImages?.firstOrNull()?.imageThumbnail }
            ?.take(CORNER_NODES_MAX)
            ?: emptyList()
    }

    private fun getCornerBrands(node: Node): List<String> {
        return node.customerBrands
            ?.mapNotNull { it.offerListLogoImageUrl }
            ?: emptyList()
    }

    private fun createEmptyCashbackBoostTileFromNode(node: Node): CashbackBoostTile {
        return CashbackBoostTile(node.id!!, true)
    }

    /**
     * A landscape image takes precedence: any node that has one becomes a SelfPromoTile, whatever
     * its promo type. Without one, the promo type picks the tile, and a null or unlisted type
     * returns null so the node is skipped.
     */
    private fun createSelfPromoTileFromNode(node: Node): Tile? {
        if (node.landscapeImageUrl != null) {
            return SelfPromoTile(
                nodeId = node.id!!,
                imageUrl = node.landscapeImageUrl,
                deeplink = node.selfPromo?.deeplink,
            )
        }
        return when (node.selfPromo?.type) {
            SelfPromo.TYPE.ONBOARDING -> OnboardingTile(nodeId = node.id!!, deeplink = node.selfPromo?.deeplink)
            SelfPromo.TYPE.TOTAL_GAIN -> TotalGainTile(nodeId = node.id!!, amountFormatted = node.selfPromo?.amountFormatted)
            SelfPromo.TYPE.REFERRAL -> ReferralTile(nodeId = node.id!!, deeplink = node.selfPromo?.deeplink)
            else -> null
        }
    }

    /**
     * A null node, a null tile kind or an unlisted kind gives null. A matching branch implies the
     * node is non-null, so each builder receives a non-null Node.
     */
    private fun createTileFromNode(node: Node?): Tile? {
        return when (node?.tile) {
            NodeTile.OFFER -> createOfferTileFromNode(node)
            NodeTile.CORNER -> createCornerTileFromNode(node)
            NodeTile.CASHBACK_BOOST -> createEmptyCashbackBoostTileFromNode(node)
            NodeTile.SELF_PROMO -> createSelfPromoTileFromNode(node)
            else -> null
        }
    }

    /**
     * Each node is checked in a fixed order: used, then expired, then preview, then ongoing. It
     * lands in at most one category. If a node's category is hidden by the tab, the node falls
     * through to the next check. A node that matches none of them is dropped.
     */
    override suspend fun createCategoriesFor(
        tab: Tab,
        userGoal: GamificationGoal?,
    ): List<OfferCategory> {
        // mapOf keeps insertion order, so the returned list is always ongoing, preview, expired,
        // used, whatever order the nodes arrive in.
        val categoriesMapping =
            mapOf(
                NodeCategory.ONGOING to onGoingCategory(),
                NodeCategory.PREVIEW to previewCategory(userGoal?.name),
                NodeCategory.EXPIRED to closedCategory(),
                NodeCategory.USED to usedCategory(),
            )
        // Null section or node lists are skipped. The tiles@ label lets return@tiles move to the
        // next node.
        tab.sections?.forEach { section ->
            section.nodes?.forEach tiles@{ node ->
                val tile = createTileFromNode(node) ?: return@tiles
                // createTileFromNode returns a tile only for a non-null node, so node!! holds
                // here.
                if (node!!.isUsed && tab.isUsedOffersHidden().not()) {
                    // Only offer and corner tiles raise the count; self-promo and cashback boost
                    // tiles are shown but not counted.
                    if (node.tile!!.isOfferOrCorner()) {
                        categoriesMapping[NodeCategory.USED]!!.categoryTitle!!.increment()
                    }
                    // Tiles are grouped by section id within the category: the first tile of a
                    // section creates its OfferSection, and later ones append to it. For example,
                    // three used nodes from section A and one from B give two used sections
                    // holding 3 and 1 tiles.
                    val offerSection = categoriesMapping[NodeCategory.USED]!!.categorySections.firstOrNull { it.sectionId == section.id!! }
                    offerSection?.sectionTiles?.add(tile) ?: run {
                        categoriesMapping[NodeCategory.USED]!!.categorySections.add(
                            OfferSection(
                                sectionId = section.id!!,
                                sectionOrientation = SectionOrientation.from(section.orientation),
                            ).apply { sectionTiles.add(tile) },
                        )
                    }
                    // Returning here keeps a used node that is also closed from appearing again
                    // under expired.
                    return@tiles
                }
                // Closed or no longer running offers go to the expired category unless finished offers are hidden
                if ((node.isClosed || node.isOnGoing.not()) && tab.isFinishedOffersHidden().not()) {
                    if (node.tile!!.isOfferOrCorner()) {
                        categoriesMapping[NodeCategory.EXPIRED]!!.categoryTitle!!.increment()
                    }
                    val offerSection = categoriesMapping[NodeCategory.EXPIRED]!!.categorySections.firstOrNull { it.sectionId == section.id!! }
                    offerSection?.sectionTiles?.add(tile) ?: run {
                        categoriesMapping[NodeCategory.EXPIRED]!!.categorySections.add(
                            OfferSection(
                                sectionId = section.id!!,
                                sectionOrientation = SectionOrientation.from(section.orientation),
                                sectionTile = tile,
                            ),
                        )
                    }
                    return@tiles
                }
                // Preview is checked only after used and expired, so a closed preview node shows
                // as expired when finished offers are visible.
                if (node.isPreview && tab.isEarlyDisplayedOffersHidden().not()) {
                    if (node.tile!!.isOfferOrCorner()) {
                        categoriesMapping[NodeCategory.PREVIEW]!!.categoryTitle!!.increment()
                    }
                    val offerSection = categoriesMapping[NodeCategory.PREVIEW]!!.categorySections.firstOrNull { it.sectionId == section.id!! }
                    offerSection?.sectionTiles?.add(tile) ?: run {
                        categoriesMapping[NodeCategory.PREVIEW]!!.categorySections.add(
                            OfferSection(
                                sectionId = section.id!!,
                                sectionOrientation = SectionOrientation.from(section.orientation),
                                sectionTile = tile,
                            ),
                        )
                    }
                } else if (node.isOnGoing) {
                    // Ongoing counts live on the section title. For example, a first offer creates
                    // the section with count 1, and a later self-promo tile in the same section
                    // leaves it at 1.
                    val offerSection = categoriesMapping[NodeCategory.ONGOING]!!.categorySections.firstOrNull { it.sectionId == section.id!! }
                    offerSection
                        ?.also { it.sectionTiles.add(tile) }
                        ?.also { if (node.tile!!.isOfferOrCorner()) it.sectionTitle!!.increment() }
                        ?: run {
                            categoriesMapping[NodeCategory.ONGOING]!!.categorySections.add(
                                OfferSection(
                                    sectionId = section.id!!,
                                    sectionTitle = Title(StringSource.String(section.headline!!), count = if (node.tile!!.isOfferOrCorner()) 1 else 0),
                                    sectionOrientation = SectionOrientation.from(section.orientation),
                                    sectionTile = tile,
                                ),
                            )
                        }
                }
            }
        }

        // The flag is first reset to false, then set to true once for each section in any category
        // that holds an onboarding tile. The last value written is therefore true exactly when
        // such a tile exists.
        if (tab.homePage) {
            setShouldShowWelcomeOfferBlock.execute(false)
            categoriesMapping.values.forEach { category ->
                category.categorySections.forEach { section ->
                    if (section.sectionTiles.any { it is OnboardingTile }) {
                        setShouldShowWelcomeOfferBlock.execute(true)
                    }
                }
            }
        }

        return categoriesMapping.values.toList()
    }

    /**
     * Nodes lacking a product image or an offer name are dropped before mapping, so the !! calls
     * inside the mapping cannot meet those nulls.
     */
    override suspend fun createClippedRow(clippedNodes: List<Node>): ClippedRowData {
        // sortedByDescending treats null as smaller than any value, so saved offers without an
        // expiry date come after all dated ones.
        val clippedItems =
            clippedNodes
                .filter { it.offer?.productImageUrl != null && it.offer?.name != null }
                .sortedByDescending { it.offer?.favorites?.expiredAt }
                .map {
                    ClippedAdapterData(
                        nodeId = it.id!!,
                        offerId = it.offerId!!,
                        offerImage = ImageSource.Url(it.offer!!.productImageUrl!!),
                        offerName = StringSource.String(it.offer!!.name!!),
                        tags = offerTagsBuilder.getTagsListForMySelection(it.id, it.offer),
                        isEnded = it.isClosed,
                    )
                }
        // An empty selection still yields a row with its title and an empty list, but with no
        // count label. For example, three items give the plural label with the argument 3.
        val nbItems = clippedItems.size
        return ClippedRowData(
            title = StringSource.Res(R.string.wallet_header_label),
            offerCount =
                if (nbItems > 0) {
                    StringSource.ResPlurals(R.plurals.offers_count_label, nbItems, listOf(nbItems))
                } else {
                    null
                },
            clippedOffers = clippedItems,
        )
    }

    override suspend fun createCarousel(carouselItems: List<CarouselItem>): Carousel {
        val carouselCards =
            carouselItems.map {
                CarouselCard(
                    it.id,
                    it.name,
                    it.deepLinkUrl,
                    it.imageUrl,
                )
            }
        // The cards are shuffled on every call, so their order can differ each time the carousel
        // is built.
        return Carousel(carouselCards.shuffled())
    }

    companion object {
        /**
         * Caps corner thumbnails only; offer tiles apply their own limit of five separately.
         */
        private const val CORNER_NODES_MAX = 5
    }
}
