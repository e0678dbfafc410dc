/*
 * Selection flag for one exam option, false until set.
 */
package com.norletec.novice_learning.bean

/**
 * 考核题目的一个选项，isSelected为当前是否选中
 */
class QuestionBean {
    var isSelected: Boolean = false
}
