/*
 * Marker type for a view presenter's outputs; it declares no members.
 */
package com.velnemex.ui.shared.base

interface BaseViewPresenterOutputsContract
