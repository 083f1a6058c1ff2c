/*
 * Rule kinds. GamificationRule.getRuleType falls back to UNKNOWN for unmatched type strings.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable(with = GamificationRuleTypeSerializer::class)
enum class GamificationRuleType {
    ACQUISITION,
    RETENTION,
    REACQUISITION,
    UNKNOWN;
}
