/*
 * Marker type for policies built from other policies; it adds no members.
 */
package com.velnemex.data.service.local.cache

interface CompositeCachePolicyContract : CachePolicyContract
