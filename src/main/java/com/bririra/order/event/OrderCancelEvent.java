/*
 * Carries no fields, so only its class identifies what it signals.
 */
package com.bririra.order.event;

public class OrderCancelEvent {
}
