/*
 * Pairs an ItemMessage.UserBean with an Int id as one immutable value with data-class equality.
 */
package uyl.cn.kyddrive.utils

import com.bririra.ylmm.message.commons.models.ItemMessage

data class AAAA(val user: ItemMessage.UserBean, val id: Int)
