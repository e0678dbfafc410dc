/*
 * Event holding one public show flag, which the constructor sets.
 */
package com.ralrarel.event;

public class NoServiceEvent {

    public boolean show = false;

    public NoServiceEvent(boolean show) {
        this.show = show;
    }


}
