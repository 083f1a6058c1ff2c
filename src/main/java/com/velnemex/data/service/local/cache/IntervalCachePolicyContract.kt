/*
 * Marker type for policies that expire after a fixed time interval.
 */
package com.velnemex.data.service.local.cache

interface IntervalCachePolicyContract : CachePolicyContract
