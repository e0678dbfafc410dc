// Stand-in for the SDK's definitions (com.tencent.liteav:LiteAVSDK_TRTC, see TRTCCloud): the roles, the voice-room
// scene and the room parameters that the app sets.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VOICE_CHATROOM = 3;
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static class TRTCParams {
        public String userId;
        public int roomId;
        public int role;
    }

    public static class TRTCSwitchRoomConfig {
        public int roomId;
        public String privateMapKey;
    }
}
