/*
 * Wraps a goals flow and drops each value whose fingerprint equals the shared LongRef's current
 * value. ProfileGoalsCollector writes that ref, so an unchanged fingerprint is not passed on
 * again.
 */
package com.velnemex.ui.feature.profile.home.presenter

import com.velnemex.data.model.api.GamificationGoals

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only lets through goals whose fingerprint differs from the last handled one.
 */
class GoalsFingerprintFilterFlow(
    private val source: Flow<GamificationGoals>,
    private val fingerprint: Ref.LongRef
) : Flow<GamificationGoals> {

    override suspend fun collect(collector: FlowCollector<GamificationGoals>) {
        source.collect(object : FlowCollector<GamificationGoals> {
            override suspend fun emit(value: GamificationGoals) {
                // The ref is read for each value, so a write made during collection applies to the
                // next emission.
                if (value.fingerprint != fingerprint.element) {
                    collector.emit(value)
                }
            }
        })
    }
}
