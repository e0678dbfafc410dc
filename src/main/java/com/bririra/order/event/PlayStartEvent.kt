/*
 * Carries no data; only its type identifies the event.
 */
package com.bririra.order.event

class PlayStartEvent {
}
