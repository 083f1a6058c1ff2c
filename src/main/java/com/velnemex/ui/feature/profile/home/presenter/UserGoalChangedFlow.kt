/*
 * Wraps a UserGoal flow and drops values equal to the goal currently held in the shared ObjectRef.
 * UserGoalCollector stores each goal it handles there, so a repeat of the last goal is skipped.
 */
package com.velnemex.ui.feature.profile.home.presenter

import com.velnemex.data.model.api.UserGoal

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow Object filter to prevent UserGoal dispatching twice
 */
class UserGoalChangedFlow(
    private val source: Flow<UserGoal>,
    private val userGoal: Ref.ObjectRef<UserGoal>
) : Flow<UserGoal> {

    override suspend fun collect(collector: FlowCollector<UserGoal>) {
        source.collect(object : FlowCollector<UserGoal> {
            override suspend fun emit(value: UserGoal) {
                // != uses equals, so a new instance with equal data is dropped too, while a
                // still-null ref lets the first value through.
                if (value != userGoal.element) {
                    collector.emit(value)
                }
            }
        })
    }
}
