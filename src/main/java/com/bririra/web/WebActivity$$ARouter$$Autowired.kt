/*
 * Copies intent extras into WebActivity's fields. When an extra is absent, each field keeps its
 * current value as the default. This must run before WebActivity.initView, which reads noLink, url
 * and content.
 */
package com.bririra.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null


    override fun inject(target: Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        (target as WebActivity).let {
            // A null extras bundle falls back to the existing field through the elvis operator,
            // and getString's default covers a missing key; content and url follow the same
            // pattern.
            it.title = it.intent.extras?.let {extra  ->
                extra.getString("title",it.title)
            } ?:  it.title


            it.content = it.intent.extras?.let {extra  ->
                extra.getString("content",it.content)
            } ?:  it.content

            it.url = it.intent.extras?.let {extra  ->
                extra.getString("url",it.url)
            } ?:  it.url

            // A missing boolean extra leaves needTitle or noLink unchanged.
            it.needTitle = it.intent.getBooleanExtra("needTitle",it.needTitle)

            it.noLink = it.intent.getBooleanExtra("noLink",it.noLink)


        }

    }

}
