// Stand-in for Tencent's real-time audio SDK (com.tencent.liteav:LiteAVSDK_TRTC), whose TRTCCloud is an engine in
// native code built for Android devices only (its jni/ holds Android ABIs linked against Android's system libraries),
// so it can't start in this JVM. It keeps the room and the role the app asks for, carries no audio, and answers through
// the listeners on the main thread, as the SDK does.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TRTCCloud {
    private static TRTCCloud sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TRTCCloudListener> listeners = new CopyOnWriteArrayList<>();
    /** The room this user is in, 0 when in none. */
    private int roomId;
    private int role = TRTCCloudDef.TRTCRoleAnchor;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public void addListener(TRTCCloudListener listener) {
        listeners.add(listener);
    }

    /** Enters the room in the given role; onEnterRoom tells the time it took in ms (above 0). */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        roomId = params.roomId;
        role = params.role;
        mainHandler.post(() -> {
            long took = Math.max(1, SystemClock.elapsedRealtime() - start);
            for (TRTCCloudListener listener : listeners) listener.onEnterRoom(took);
        });
    }

    /** Leaves the room; onExitRoom's reason 0 is the user's own leaving. */
    public void exitRoom() {
        roomId = 0;
        mainHandler.post(() -> {
            for (TRTCCloudListener listener : listeners) listener.onExitRoom(0);
        });
    }

    public void switchRole(int role) {
        this.role = role;
        mainHandler.post(() -> {
            for (TRTCCloudListener listener : listeners) listener.onSwitchRole(0, "");
        });
    }

    public void switchRoom(TRTCCloudDef.TRTCSwitchRoomConfig config) {
        roomId = config.roomId;
        mainHandler.post(() -> {
            for (TRTCCloudListener listener : listeners) listener.onSwitchRoom(0, "");
        });
    }

    /** The room this user is in, as the room's other users see it (0: none). */
    public int getRoomId() {
        return roomId;
    }

    /** The role the room's other users see: TRTCRoleAnchor speaks, TRTCRoleAudience listens. */
    public int getRole() {
        return role;
    }
}
