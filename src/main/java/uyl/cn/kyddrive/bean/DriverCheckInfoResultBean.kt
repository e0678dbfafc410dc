/*
 * Serializable record holding a driver's numeric id, true_name and idcard strings.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

data class DriverCheckInfoResultBean(var id: Int, var true_name: String, var idcard: String): Serializable
