/*
 * Response body of driver/face_log: the HH:mm strings that FaceUtil stores and checks each minute.
 */
package uyl.cn.kyddrive.utils

data class TimeData(
    val time: List<String>
)
