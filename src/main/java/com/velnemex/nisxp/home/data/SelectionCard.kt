/*
 * Describes one selection card with node and offer ids, image, name, optional info and an ended
 * flag.
 */
package com.velnemex.nisxp.home.data

data class SelectionCard(
	val nodeId: Long,
	val offerId: Long,
	val selectionImageUrl: String,
	val selectionName: String,
	val selectionInfo: String? = null,
	val isEnded: Boolean = false
)
{
	/**
	 * Compares all six properties in order and stops at the first mismatch; a null selectionInfo
	 * on both sides counts as equal.
	 */
	override fun equals(other: Any?): Boolean
	{
		if (this === other)
		{
			return true
		}
		if (other !is SelectionCard)
		{
			return false
		}

		if (nodeId != other.nodeId)
		{
			return false
		}
		if (offerId != other.offerId)
		{
			return false
		}
		if (selectionImageUrl != other.selectionImageUrl)
		{
			return false
		}
		if (selectionName != other.selectionName)
		{
			return false
		}
		if (selectionInfo != other.selectionInfo)
		{
			return false
		}
		if (isEnded != other.isEnded)
		{
			return false
		}

		return true
	}
}
