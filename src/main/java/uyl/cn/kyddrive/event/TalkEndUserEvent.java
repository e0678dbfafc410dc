package uyl.cn.kyddrive.event;

import java.io.Serializable;

/**
 * Description EventBus传递通话结束的用户信息
 */

public class TalkEndUserEvent implements Serializable {
}
