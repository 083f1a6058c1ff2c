/*
 * Holds an onboarding tile with a node id and an optional deeplink. It passes null version and age
 * to Tile, and two tiles are equal when both node id and deeplink match.
 */
package com.velnemex.nisxp.home.data

import com.velnemex.core.models.entities.notifications.Deeplink

data class OnboardingTile(
	override val nodeId: Long,
	val deeplink: Deeplink? = null
): Tile(nodeId, null, null)
{
	override val viewType: ViewType = ViewType.ONBOARDING

	override fun equals(other: Any?): Boolean
	{
		if (this === other)
		{
			return true
		}
		if (other !is OnboardingTile)
		{
			return false
		}

		if (nodeId != other.nodeId)
		{
			return false
		}
		if (deeplink != other.deeplink)
		{
			return false
		}

		return true
	}
}
