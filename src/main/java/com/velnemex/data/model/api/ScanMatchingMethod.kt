/*
 * Lists API scan matching methods, decoded by a private EnumSerializer subclass, and converts each
 * to the same-named ShmScanMatchingMethod constant.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer
import com.velnemex.sdk.core.model.sharedentities.offer.ShmScanMatchingMethod
import kotlinx.serialization.Serializable

@Serializable(ScanMatchingMethodSerializer::class)
enum class ScanMatchingMethod {
  EXACT,
  PREFIX,
  NONE;

  /**
   * The when has no else branch, so a new constant stops compiling until it gets a mapping here.
   */
  fun toShmScanMatchingMethod(): ShmScanMatchingMethod {
      return when (this) {
        EXACT -> ShmScanMatchingMethod.EXACT
        PREFIX -> ShmScanMatchingMethod.PREFIX
        NONE -> ShmScanMatchingMethod.NONE
      }
    }
}

private class ScanMatchingMethodSerializer : EnumSerializer<ScanMatchingMethod>(ScanMatchingMethod::class)
