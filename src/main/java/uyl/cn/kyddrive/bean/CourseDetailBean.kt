/*
 * Course page URL plus a nullable list of single-address ListBean entries.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 课程详情：课程页面地址和滚动显示的学习动态
 */
data class CourseDetailBean(
    val url: String,
    val list: List<ListBean>?
) : Serializable {

    data class ListBean(val address: String) : Serializable
}
