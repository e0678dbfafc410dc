/*
 * want is nullable, so an empty page may arrive with no list at all.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 常见问题：总页数和当前页的问题
 */
data class QuestionListBean(
    val num: Int,
    val want: List<WantBean>?
) : Serializable {

    data class WantBean(val id: Int, val title: String) : Serializable
}
