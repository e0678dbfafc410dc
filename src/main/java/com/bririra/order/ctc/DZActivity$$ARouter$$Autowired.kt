/*
 * Copies fride_id and play_phone from the launching intent into a DZActivity; inject casts its
 * target, so any other type throws ClassCastException.
 */
package com.bririra.order.ctc

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DZActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)


        val substitute = target as DZActivity
        // If there are no extras or no such key, fride_id keeps its current value.
        substitute.fride_id = substitute.intent.extras?.getString("fride_id",substitute.fride_id )?: substitute.fride_id
        // play_phone likewise falls back to its current value.
        substitute.play_phone = substitute.intent.getBooleanExtra("play_phone" , substitute.play_phone)

    }
}
