package com.velnemex.sdk.features.commons

import android.animation.AnimatorListenerAdapter

/**
 * Animator listener whose callbacks do nothing until overridden.
 */
abstract class AnimatorListener : AnimatorListenerAdapter()
