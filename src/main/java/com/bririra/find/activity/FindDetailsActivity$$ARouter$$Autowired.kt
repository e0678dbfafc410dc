/*
 * Copies launch extras from the target activity's intent into its public fields. Each field keeps
 * its current value when its key is absent, so the activity's field initializers act as the
 * defaults.
 */
package com.bririra.find.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FindDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)
        //判断是否为null
        val substitute = target as FindDetailsActivity
        // String extras are read through the extras Bundle only when it exists. Bundle.getString
        // returns the given default when the key is missing.
        substitute.id_2 = if (null == substitute.intent.extras) substitute.id_2 else substitute.intent.extras!!.getString(
                "id",
                substitute.id_2
        )
        substitute.category_id =
                if (null == substitute.intent.extras) substitute.category_id else substitute.intent.extras!!.getString(
                        "category_id",
                        substitute.category_id
                )
        // The Intent getters return the passed default for a missing key, so no extras check is
        // needed.
        substitute.mine = substitute.intent.getIntExtra("mine", substitute.mine)
        substitute.likePosition =
                substitute.intent.getIntExtra("likePosition", substitute.likePosition)
        substitute.needScrollToComment =
                substitute.intent.getBooleanExtra("needScrollToComment", substitute.needScrollToComment)
    }
}
