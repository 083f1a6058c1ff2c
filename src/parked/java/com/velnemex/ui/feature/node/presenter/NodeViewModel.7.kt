package com.velnemex.ui.feature.node.presenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.R
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.model.api.GamificationGoalFamily
import com.velnemex.data.model.api.Node
import com.velnemex.sparrow.molecules.WarningView
import com.velnemex.sparrow.views.MoreLessTextView
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.ui.feature.gamification.getGamificationGoalsBuilder
import com.velnemex.ui.feature.node.datasource.CornerTilesData
import com.velnemex.ui.feature.node.model.CornerData
import com.velnemex.ui.feature.node.model.CornerOfferTile
import com.velnemex.ui.feature.node.model.OfferProgress
import com.velnemex.ui.feature.node.model.VelnemexClubAlert
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import org.koin.core.component.KoinComponent

class NodeViewModel(
    application: Application,
    private val gamificationManager: GamificationManager,
    private val offerTagsBuilder: OfferTagsBuilderContract
) : AndroidViewModel(application), LifecycleObserver, KoinComponent {

    private val _cornerActionBarConfig: MutableLiveData<OfferActionBarView.CornerActionBarData?> =
        MutableLiveData()
    private val _cornerData: MutableLiveData<CornerData?> = MutableLiveData()

    private fun createDateConditionsData(node: Node): MoreLessTextView.MoreLessData? {
        node.offer?.presentation?.detail?.dateConditions?.let {
            val label = it.getCurrentDateConditionsLabel(node.lifecycle, node.offer!!.isEshop)
            // A label alone isn't enough; a blank or missing heading also yields no data.
            if (label != null && it.heading?.isNotEmpty() == true) {
                return MoreLessTextView.MoreLessData(it.heading, label)
            }
        }
        return null
    }

    private fun createRefundProgressData(node: Node): MoreLessTextView.MoreLessData? {
        node.offer?.progress?.let { progress ->
            progress.takeIf {
                // Both counts are needed for the progress line. If either is missing, only the
                // heading and content are shown.
                it.doneIterations != null && it.maxIterations != null
            }?.let {
                val doneText = appContext.resources
                    .getString(
                        R.string.offer_detail_refund_progress_renewable_label,
                        it.doneIterations, it.maxIterations
                    )
                return MoreLessTextView.MoreLessData(it.heading, "${it.content.orEmpty()}  \n\n $doneText")
            } ?: return MoreLessTextView.MoreLessData(
                progress.heading,
                progress.content ?: ""
            )
        } ?: return null
    }

    private fun createOfferProgress(node: Node): OfferProgress? {
        node.offer?.progressConfiguration?.let {
            return OfferProgress(it.total, it.steps.size)
        } ?: return null
    }

    private suspend fun createVelnemexClubData(node: Node): VelnemexClubAlert? {
        // Suspends until the first goals emission. Gives no alert when the user has no current
        // membership goal.
        val userMembershipStatus =
            gamificationManager.getCurrentGoals().awaitFirst().getUserGoalForFamily(
                GamificationGoalFamily.MEMBERSHIP_STATUS
            ).currentGoal ?: return null
        node.usabilityTargets?.let {
            val availableGoals =
                getGamificationGoalsBuilder(gamificationStore.goals.goals ?: emptyList())(it)

            // No alert when the user already holds one of the targeted membership statuses
            availableGoals?.filter {
                it.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS
            }?.takeIf { goals ->
                goals.none { it.key == userMembershipStatus.key }
            }?.firstOrNull()?.let {
                return VelnemexClubAlert(it.name, it.colorInt.value)
            }
        } ?: return null
        return null
    }

    private fun createWarningDialogData(node: Node): WarningView.WarningAlert? {
        node.offer?.presentation?.detail?.warning?.let {
            return WarningView.WarningAlert(it.heading, it.image, it.content)
        } ?: return null
    }

    private fun createReadMoreData(node: Node): MoreLessTextView.MoreLessData? {
        node.offer?.presentation?.description?.let {
            return MoreLessTextView.MoreLessData(it.heading, it.content)
        } ?: return null
    }

    private fun createCornerData(node: Node) {
        viewModelScope.launch {
            val offerTilesAsync =
                async(Dispatchers.Default) {
                    // partition puts greyed-out tiles in first and the rest in second, so
                    // CornerData below gets active tiles before greyed ones. This runs on
                    // Dispatchers.Default to keep the mapping off the main thread.
                    createCornerOfferTiles(node).partition { it.isGreyedOut }
                }

            // After await the coroutine is back on viewModelScope's main dispatcher, so LiveData
            // can be set directly. Both awaits return the same finished result.
            _cornerData.value =
                CornerData(
                    node.customerBrands?.firstOrNull()?.offerDetailLogoImageUrl,
                    node.heading.orEmpty(),
                    node.corner?.backgroundImageUrl,
                    offerTilesAsync.await().second,
                    offerTilesAsync.await().first.sortedWith(::cornerTileComparator)
                )

            // Adapters read the lists back from _cornerData so they show exactly what was
            // published.
            cornerTilesAdapter.setData(
                CornerTilesData(
                    _cornerData.value?.cornerOfferTiles ?: listOf()
                )
            )
            cornerTilesAdapter.notifyDataSetChanged()
            cornerGreyedOutTilesAdapter.setData(
                CornerTilesData(
                    _cornerData.value
                        ?.cornerOfferGreyedTiles ?: listOf()
                )
            )
            cornerGreyedOutTilesAdapter.notifyDataSetChanged()

            _cornerActionBarConfig.value = createCornerActionBarData()
        }
    }

    /**
     * Throws NullPointerException when corner or its nodes are null, or any child lacks id or
     * offerId. Inside async, that failure surfaces at await and cancels the launch.
     */
    private fun createCornerOfferTiles(node: Node): List<CornerOfferTile> = node.corner!!.nodes!!.map {
        CornerOfferTile(
            isFavorite = it.offer?.favorites?.canBeAddedToFavorites ?: false,
            nodeId = it.id!!,
            offerId = it.offerId!!,
            offerTags = offerTagsBuilder.getTagsListForCornerAndBrand(
                it.id,
                it.offer
            ),
            withIncognito = it.offer?.highLights?.contains("locked") ?: false,
            promotionText = createPromotionText(it) ?: "",
            images = it.offer?.presentation?.slideshowImages?.map { im -> im.imageThumbnail }
                ?.toList()
                .orEmpty().take(5),
            title = it.name.orEmpty(),
            subtitle = it.tagline.orEmpty(),
            isAdded = it.offer?.favorites?.isFavorite ?: false,
            isGreyedOut = it.isGreyedOut,
            isClosed = it.isClosed
        )
    }

    /**
     * Used takes priority over closed. Otherwise the rebate summary may be null, and callers fall
     * back to an empty string.
     */
    private fun createPromotionText(it: Node) = when {
        it.isUsed -> appContext.getString(R.string.offer_corner_submitted_label)
        it.isClosed -> appContext.getString(R.string.offer_corner_ended_label)
        else -> it.offer?.rebateSummaryBreakdown?.summary
    }
}
