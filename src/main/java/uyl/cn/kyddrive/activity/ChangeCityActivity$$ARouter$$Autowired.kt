/*
 * Runs when ARouter injects ChangeCityActivity, copying the "fromType" int extra from the
 * launching intent into the activity's fromType field; if the extra is absent, the field keeps its
 * current value.
 */
package uyl.cn.kyddrive.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired".
class `ChangeCityActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if injection is given any object other than
        // ChangeCityActivity.
        val substitute = `object` as ChangeCityActivity
        substitute.fromType = substitute.intent.getIntExtra("fromType", substitute.fromType)
    }
}
