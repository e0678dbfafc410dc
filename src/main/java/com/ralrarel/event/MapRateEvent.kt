/*
 * Event value whose stop flag defaults to false when omitted.
 */
package com.ralrarel.event

data class MapRateEvent(
    val stop: Boolean = false
)
