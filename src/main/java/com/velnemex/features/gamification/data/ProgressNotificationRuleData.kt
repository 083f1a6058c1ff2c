/*
 * Holds one rule's label together with its progress and maximum values.
 */
package com.velnemex.features.gamification.data

class ProgressNotificationRuleData(val text: String, val max: Float, val progress: Float)
