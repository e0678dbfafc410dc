/*
 * Serializable but fieldless, so only its class identifies what it signals.
 */
package com.bririra.order.event;

import java.io.Serializable;

public class TalkRoomChangeEvent implements Serializable {
}
