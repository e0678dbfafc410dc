/*
 * Extends SimpleResponse with a data field that carries exactly one TingDanSetBean.
 */
package uyl.cn.kyddrive.bean

import uyl.cn.kyddrive.jingang.bean.SimpleResponse

data class TingDanSetInfoBean(val data: TingDanSetBean) : SimpleResponse()
