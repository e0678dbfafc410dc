/*
 * Value holder pairing two strings, headimg and uid, with data-class equality and copy.
 */
package uyl.cn.kyddrive.bean

data class UserListBean(val headimg: String, val uid: String)
