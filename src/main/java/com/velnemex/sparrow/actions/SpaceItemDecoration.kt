/*
 * Gives SpaceItemDecorationWithPixels a constructor that takes dp values for general, first-item
 * and last-item spacing on each of the four sides.
 */
package com.velnemex.sparrow.actions

import com.velnemex.sparrow.extensions.fromDpToPx

/**
 * Each dp argument, 0 by default, is converted with fromDpToPx and passed to the parent in the
 * same order.
 */
class SpaceItemDecoration(
    topDP: Int = 0,
    leftDP: Int = 0,
    rightDP: Int = 0,
    bottomDP: Int = 0,
    firstTopDP: Int = 0,
    firstLeftDP: Int = 0,
    firstRightDP: Int = 0,
    firstBottomDP: Int = 0,
    lastTopDP: Int = 0,
    lastLeftDP: Int = 0,
    lastRightDP: Int = 0,
    lastBottomDP: Int = 0
) : SpaceItemDecorationWithPixels(
    topDP.fromDpToPx(),
    leftDP.fromDpToPx(),
    rightDP.fromDpToPx(),
    bottomDP.fromDpToPx(),
    firstTopDP.fromDpToPx(),
    firstLeftDP.fromDpToPx(),
    firstRightDP.fromDpToPx(),
    firstBottomDP.fromDpToPx(),
    lastTopDP.fromDpToPx(),
    lastLeftDP.fromDpToPx(),
    lastRightDP.fromDpToPx(),
    lastBottomDP.fromDpToPx()
)
