/*
 * Holds selection cards as a SELECTION child item, equal when the card lists match.
 */
package com.velnemex.nisxp.home.data

data class Selection(var data: List<SelectionCard>): ChildType
{
	override val viewType: ViewType = ViewType.SELECTION

	override fun equals(other: Any?): Boolean
	{
		return (other is Selection)
			&& this.data == other.data
	}
}
