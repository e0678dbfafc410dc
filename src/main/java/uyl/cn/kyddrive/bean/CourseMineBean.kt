/*
 * data is declared non-null, unlike the nullable lists in CashCenterBean and CourseDetailBean;
 * each DataBean keeps progress as a String.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 我的学习：今日、累计学习时长（分钟），连续学习天数和学过的课程
 */
data class CourseMineBean(
    val today_num: Int,
    val all_num: Int,
    val studys: Int,
    val data: List<DataBean>
) : Serializable {

    data class DataBean(
        val course_id: Int,
        val image: String,
        val name: String,
        val progress: String,
        val browse: Int
    ) : Serializable
}
