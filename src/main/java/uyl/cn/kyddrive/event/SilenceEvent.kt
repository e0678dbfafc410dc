/*
 * Event holding one integer, from. As a data class, events with equal from compare equal.
 */
package uyl.cn.kyddrive.event

data class SilenceEvent(val from:Int)
