/*
 * Holds one public speaker UUID string, set by the constructor and open to direct field access.
 */
package uyl.cn.kyddrive.event;

import java.io.Serializable;

/**
 * Description EventBus传递正在对话的用户信息(判断来电)
 */

public class TalkingUserEvent implements Serializable {
    public String speakerUUID;

    public TalkingUserEvent(String speakerUUID) {
        this.speakerUUID = speakerUUID;
    }
}
