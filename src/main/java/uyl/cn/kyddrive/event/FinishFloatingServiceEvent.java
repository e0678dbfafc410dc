package uyl.cn.kyddrive.event;

/**
 * Description
 * 结束悬浮窗服务
 */

public class FinishFloatingServiceEvent {
}
