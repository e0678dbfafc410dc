/*
 * Injects the fragment's two Int fields from its arguments bundle when ARouter invokes inject on a
 * FindFragment target.
 */
package com.bririra.find.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FindFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FindFragment
        // Throws if the fragment has no arguments; a missing key keeps the field's current value
        // as the default.
        substitute.category_id = substitute.arguments!!.getInt("category_id",substitute.category_id)
        substitute.type = substitute.arguments!!.getInt("type",substitute.type)
    }
}
