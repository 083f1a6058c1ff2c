/*
 * Fills a vertical list with hard-coded sample tiles, one row per look a home-list tile can take,
 * using fixed texts, two image addresses and two gamification animations held in fields.
 * onViewCreated builds an ordered list of (CellType, data) pairs and passes it, with the binders
 * map keyed by the same CellType values, to a MultiTypeRecyclerViewAdapter. Each NODE row comes
 * from a small helper that changes a few arguments of createNodeTileData and keeps its defaults
 * for the rest. getLifecycleStatusForTile turns a DateConditionsStatus into the coloured status
 * line those helpers use.
 */
package com.velnemex.features.explorer.design.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.gamification.GamificationGoal
import com.velnemex.core.models.entities.geofencing.Geofencer
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.core.models.entities.ui.LottieJson
import com.velnemex.core.models.entities.ui.TextStyle
import com.velnemex.extensions.getAppContext
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.CustomIcon
import com.velnemex.features.commons.views.VelnemexTextView
import com.velnemex.features.commons.views.itemdecoration.OfferListItemDecoration
import com.velnemex.features.home.binders.NodeBinder
import com.velnemex.features.home.binders.OnboardingBinder
import com.velnemex.features.home.binders.ReferralBinder
import com.velnemex.features.home.binders.TotalGainBinder
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.home.presenters.INodeListView
import com.velnemex.helpers.DateConditionsStatus

class NodesTileShowcaseFragment : BaseFragment() {

    /**
     * The four keys match the four CellType values used in onViewCreated, and the adapter gets
     * this map with the pair list. Each binder is built with its own new NodeListFragment, cast to
     * INodeListView.
     */
    private val binders: Map<CellType, AbstractCellItemsBinder<out RecyclerView.ViewHolder, out INodeListView.TileData>> = mapOf(
        CellType.NODE to NodeBinder(NodeListFragment() as INodeListView),
        CellType.ONBOARDING to OnboardingBinder(NodeListFragment() as INodeListView),
        CellType.REFERRAL to ReferralBinder(NodeListFragment() as INodeListView),
        CellType.TOTAL_GAIN to TotalGainBinder(NodeListFragment() as INodeListView)
    )

    /**
     * The short title and tagline are the defaults in createNodeTileData. The long pair below is
     * passed only by getNodeUsability and getFullNode.
     */
    private val title: String = "Sauce Qualité Fraichement Cuisinée"
    private val longTitle = "Sauce Qualité Fraichement Cuisinée Au Piment D'espelette"
    private val tagline: String = "Profitez d'un an de Truite Fumée 100% remboursée"
    private val longTagline = "Profitez d'un an de Truite Fumée 100% remboursée, Grâce à votre fidélité récompensée"
    private val urlImage: String = "https://cdn-one.example/public/offer_presentations/list_background/9427-1535547347.jpeg"
    private val urlChallengeImage: String = "https://cdn-two.example/public/offer_presentations/list_background/14993-1571406160.jpeg?1571406160"
    /**
     * These are used only by getHalfHighlightPricingNode, which sets the highlight and after parts
     * of the price and leaves beforePricing null.
     */
    private val main = "-50%".textStyle(getColor(R.color.main))
    private val after = "SUR 1 À 3 ARTICLES".textStyle(getColor(R.color.main))
    /**
     * This runs when the fragment is constructed, so ApplicationManager must already hold the
     * goals then. The !! throws a NullPointerException if the goals list is null.
     */
    val goals: List<GamificationGoal> = ApplicationManager.getInstance().gamificationManager.allGoals.goals!!
    /**
     * Indexes 1 and 2 need at least three goals, and each goal's usability animation must be
     * non-null, or construction fails.
     */
    private val excluSilver: LottieJson = goals[1].usabilityAnimationStatusLottieJson!!
    private val excluGold: LottieJson = goals[2].usabilityAnimationStatusLottieJson!!

    /**
     * It resolves the colour through getAppContext() rather than the fragment's own context. That
     * lets the field initializers above call it before the fragment is attached.
     */
    private fun getColor(color: Int): Int {
        return ContextCompat.getColor(getAppContext(), color)
    }

    /**
     * The default colour is resolved on every call. For example, "afterPrincing".textStyle() gets
     * R.color.second, while main and after pass R.color.main explicitly.
     */
    private fun String.textStyle(color: Int = getColor(R.color.second)): TextStyle = TextStyle(this, color)

    /**
     * This layout must contain headline_textview and recycler_view, since onViewCreated looks both
     * up by id.
     */
    override fun getLayout(): Int {
        return R.layout.fragment_recycler_view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headlineTextView = requireView().findViewById<VelnemexTextView>(R.id.headline_textview)
        headlineTextView.text = "Node Tile possibilities"

        // List order is display order from top to bottom. The element type is Any? so the
        // ONBOARDING, REFERRAL and TOTAL_GAIN payload classes can sit in one list with the
        // NodeTileData of the NODE rows.
        val data: List<Pair<CellType, Any?>> =
            listOf(
                CellType.ONBOARDING to INodeListView.OnboardingData().apply { deeplink = Deeplink.Welcome(null, "ZYEVZE") },

                CellType.NODE to getChallengeNode(listOf(excluGold)),
                CellType.NODE to getSimpleNode(),
                CellType.NODE to getNodeUsability(listOf(excluSilver)),
                CellType.NODE to getNodeUsability(listOf(excluGold)),
                CellType.NODE to getNodeUsability(listOf(excluSilver, excluGold)),
                CellType.NODE to getStatusNode(DateConditionsStatus.OPENED),
                CellType.REFERRAL to INodeListView.ReferralData().apply { deeplink = Deeplink.Referral() },
                CellType.NODE to getLifeCycleAndUsabilityNode(DateConditionsStatus.NEAR_CLOSED_DATE, listOf(excluSilver)),
                CellType.NODE to getHalfHighlightPricingNode(),
                CellType.NODE to getNewNode(),
                CellType.TOTAL_GAIN to INodeListView.TotalGainData().apply { amountFormatted = "234€" },
                CellType.NODE to getFullNode()
            )


        // The pairs are converted with toAndroidPairList before they reach the adapter, and null
        // is passed as the third argument.
        val binderAdapter = MultiTypeRecyclerViewAdapter(
            binders,
            data.toAndroidPairList(),
            null
        )
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = binderAdapter
        // Vertical and not reversed, so the first pair in data is shown at the top.
        recyclerView.layoutManager = LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(OfferListItemDecoration())
    }

    companion object {
        fun newInstance(): NodesTileShowcaseFragment {
            return NodesTileShowcaseFragment()
        }
    }

    /**
     * The highlight is the locked label formatted with a fixed icon code string. It is combined
     * with a near-closed lifecycle line and the challenge image instead of the default urlImage.
     */
    private fun getChallengeNode(excluUsability: List<LottieJson>): INodeListView.NodeTileData {
        val highlight = getAppContext().getString(R.string.offer_detail_status_locked_label, "\ue002")
        val lifecycleStatus = getLifecycleStatusForTile(DateConditionsStatus.NEAR_CLOSED_DATE)
        return createNodeTileData(highlight = highlight, lifecycleStatus = lifecycleStatus, usability = excluUsability, imageUrl = urlChallengeImage)
    }

    private fun getSimpleNode(): INodeListView.NodeTileData {
        return createNodeTileData()
    }

    /**
     * Called with one or two animations, so the list shows single and combined usability badges
     * under the long texts.
     */
    private fun getNodeUsability(excluUsability: List<LottieJson>): INodeListView.NodeTileData {
        return createNodeTileData(title = longTitle, tagline = longTagline, usability = excluUsability)
    }

    /**
     * Only lifecycleStatus differs from the defaults, and it is null for statuses that
     * getLifecycleStatusForTile does not map.
     */
    private fun getStatusNode(dateConditionsStatus: DateConditionsStatus): INodeListView.NodeTileData {
        val lifecycleStatus = getLifecycleStatusForTile(dateConditionsStatus)
        return createNodeTileData(lifecycleStatus = lifecycleStatus)
    }

    private fun getLifeCycleAndUsabilityNode(
        dateConditionsStatus: DateConditionsStatus,
        excluUsability: List<LottieJson>
    ): INodeListView.NodeTileData {
        val textStyle = getLifecycleStatusForTile(dateConditionsStatus)
        return createNodeTileData(
            lifecycleStatus = textStyle,
            usability = excluUsability
        )
    }

    /**
     * beforePricing stays null, so this tile shows only two of the three price parts.
     */
    private fun getHalfHighlightPricingNode(): INodeListView.NodeTileData {
        return createNodeTileData(
            highlightPricing = main,
            afterPricing = after
        )
    }

    /**
     * Sets every createNodeTileData argument to a non-default value except imageUrl, which keeps
     * urlImage. The lifecycle line is the NOT_OPENED_YET label in the second colour.
     */
    private fun getFullNode(): INodeListView.NodeTileData {
        val highlight = getAppContext().getString(R.string.offer_detail_status_locked_label, "\ue002")
        return createNodeTileData(
            title = longTitle,
            tagline = longTagline,
            featuringState = INodeListView.NodeFeaturingState.NEW,
            highlight = highlight,
            lifecycleStatus = getLifecycleStatusForTile(DateConditionsStatus.NOT_OPENED_YET),
            beforePricing = "beforePrincing".textStyle(),
            highlightPricing = "highlightPricing".textStyle(),
            afterPricing = "afterPrincing".textStyle(),
            usability = listOf(excluGold),
            geofencer = Geofencer(),
            isPreview = true,
            heading = "heading"
        )
    }

    /**
     * Only featuringState changes, from the default VISITED to NEW.
     */
    private fun getNewNode(): INodeListView.NodeTileData = createNodeTileData(featuringState = INodeListView.NodeFeaturingState.NEW)

    /**
     * With no arguments it gives the plain tile: short title and tagline, VISITED, urlImage, no
     * status or price parts, an empty usability list, no geofencer and isPreview false. The title
     * and tagline defaults are qualified with this@NodesTileShowcaseFragment because the
     * parameters shadow the fields of the same name.
     */
    private fun createNodeTileData(
        title: String? = this@NodesTileShowcaseFragment.title,
        tagline: String? = this@NodesTileShowcaseFragment.tagline,
        featuringState: INodeListView.NodeFeaturingState? = INodeListView.NodeFeaturingState.VISITED,
        highlight: String? = null,
        lifecycleStatus: TextStyle? = null,
        beforePricing: TextStyle? = null,
        highlightPricing: TextStyle? = null,
        afterPricing: TextStyle? = null,
        usability: List<LottieJson> = listOf(),
        geofencer: Geofencer? = null,
        isPreview: Boolean = false,
        heading: String? = null,
        imageUrl: String? = urlImage
    ): INodeListView.NodeTileData {
        // Inside apply, a bare name such as title would resolve to the parameter, so each target
        // property is written with this. to reach NodeTileData.
        val node = INodeListView.NodeTileData().apply {
            this.title = title
            this.tagline = tagline
            this.featuringState = featuringState
            this.highlight = highlight
            this.lifecycleStatus = lifecycleStatus
            this.beforePricing = beforePricing
            this.highlightPricing = highlightPricing
            this.afterPricing = afterPricing
            this.usabilityStatus = usability
            this.geofencer = geofencer
            this.isPreview = isPreview
            this.heading = heading
            this.imageUrl = imageUrl
        }
        return node
    }

    /**
     * NOT_OPENED_YET and the closed statuses use R.color.second, while OPENED and NEAR_CLOSED_DATE
     * use R.color.main. For example, NEAR_CLOSED_DATE formats the near-closed string with "XX
     * JOURS" and the SUNSET icon code. Each resource string needs placeholders for the arguments
     * passed here, because String.format throws when an argument is missing.
     */
    private fun getLifecycleStatusForTile(dateConditionsStatus: DateConditionsStatus?): TextStyle? {
        return when (dateConditionsStatus) {
            DateConditionsStatus.NOT_OPENED_YET -> {
                val customLabel =
                    String.format(getAppContext().getString(R.string.offer_detail_status_displayed_label), "XX HEURES", CustomIcon.SUNSET.iconCode)
                customLabel.textStyle()
            }
            DateConditionsStatus.OPENED -> {
                val customLabel =
                    String.format(getAppContext().getString(R.string.offer_detail_status_opened_label), CustomIcon.ONGOING.iconCode)
                customLabel.textStyle(getColor(R.color.main))
            }
            DateConditionsStatus.NEAR_CLOSED_DATE -> {
                val customLabel =
                    String.format(
                        getAppContext().getString(R.string.offer_detail_status_near_closed_label),
                        "XX JOURS",
                        CustomIcon.SUNSET.iconCode
                    )
                customLabel.textStyle(getColor(R.color.main))
            }
            // Both statuses share the closed label, formatted with the ENDED icon code.
            DateConditionsStatus.STILL_SUBMITTABLE,
            DateConditionsStatus.NOT_SUBMITTABLE -> {
                val customLabel =
                    String.format(getAppContext().getString(R.string.offer_detail_status_closed_label), CustomIcon.ENDED.iconCode)
                customLabel.textStyle()
            }
            else -> {
                null
            }
        }
    }
}
