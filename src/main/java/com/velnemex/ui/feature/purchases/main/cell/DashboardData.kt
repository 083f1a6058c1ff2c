/*
 * Holds up to three dashboard cards, each null by default, for DashboardBinder to pass on in
 * order.
 */
package com.velnemex.ui.feature.purchases.main.cell

import com.velnemex.ui.feature.purchases.main.view.DashboardCardView

@Deprecated("To remove after wallet 2.0")
data class DashboardData(
    val firstCard: DashboardCardView.DashboardCard? = null,
    val secondCard: DashboardCardView.DashboardCard? = null,
    val thirdCard: DashboardCardView.DashboardCard? = null
)
