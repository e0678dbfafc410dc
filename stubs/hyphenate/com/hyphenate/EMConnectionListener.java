// Stand-in for Easemob's com.hyphenate.EMConnectionListener (hyphenate-chat).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
