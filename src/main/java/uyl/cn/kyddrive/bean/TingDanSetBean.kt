/*
 * Plain value holder for an id, an integer scope and four integer fields prefixed is_, compared by
 * value as a data class.
 */
package uyl.cn.kyddrive.bean

data class TingDanSetBean(
    val id: Int, val is_czc: Int, val is_dj: Int, val is_pt: Int, val is_sfc: Int,
    val scope: Int
)
