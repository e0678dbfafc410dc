/*
 * Immutable event value holding a single isLeave flag.
 */
package com.ralrarel.event

data class AppPositionEvent(
    val isLeave: Boolean
)
