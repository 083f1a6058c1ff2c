/*
 * Marker type for the policy that never keeps data valid.
 */
package com.velnemex.data.service.local.cache

interface NoCachePolicyContract : CachePolicyContract
