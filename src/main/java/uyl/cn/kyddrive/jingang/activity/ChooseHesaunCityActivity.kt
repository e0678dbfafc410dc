/*
 * Lets the user pick a province, city and area and saves the chosen trio to UserUtils.hesuan. On
 * start the three fields are filled from a saved HeSuanAreaBean if there is one, otherwise from
 * the user data. Each row opens RegionActivity with a level code ("p", "c" or "a") and the parent
 * id, and the result comes back through onActivityResult. A new pick clears the lower levels and
 * calls getProvinceData, which fills the next level with its first entry and then moves one level
 * down. The city row needs a province first, and the area row needs a city first.
 */
package uyl.cn.kyddrive.jingang.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.ralrarel.base.BaseOldActivity
import uyl.cn.kyddrive.jingang.bean.ResponseBean
import uyl.cn.kyddrive.jingang.callbck.DialogCallback
import com.ralrarel.dialog.IAlertDialog
import com.ralrarel.utils.ToastUtils
import com.lzy.okgo.model.Response
import com.bririra.commondata.Constants
import com.bririra.commondata.utils.UserUtils
import com.bririra.find.bean.RegionResultBean


import uyl.cn.kyddrive.R
import uyl.cn.kyddrive.jingang.bean.HeSuanAreaBean

/**
 * 用于APP城市选择的地址
 * */
class ChooseHesaunCityActivity : BaseOldActivity() {
    /**
     * These getters call findViewById on every access, so they work only once the layout from
     * getLayoutId has been set.
     */
    private val tv_province get() = findViewById<android.widget.TextView>(R.id.tv_province)
    private val tv_city get() = findViewById<android.widget.TextView>(R.id.tv_city)
    private val tv_area get() = findViewById<android.widget.TextView>(R.id.tv_area)
    /**
     * pbean, cbean and abean hold the current province, city and area. A null lower level means
     * getProvinceData may fill it from its parent.
     */
    var pbean: RegionResultBean? = null
    var cbean: RegionResultBean? = null
    var abean: RegionResultBean? = null
    /**
     * Set to true only when neither a saved area nor user data is available.
     */
    var isFirst: Boolean? = false

    override fun initView(savedInstanceState: Bundle?) {
        addOnClickListeners(
            R.id.rl_province,
            R.id.rl_city,
            R.id.rl_area,
            com.bririra.web.R.id.btn_confirm,
            R.id.tv_where
        )
        intent.getBooleanExtra("force",false)
        var userBean = UserUtils.getUserData()
        val beanTemp=UserUtils.hesuan
        // The as? cast gives null when hesuan holds any other type, so the user-data branch is
        // tried next.
        val heSuanAreaBean: HeSuanAreaBean? =beanTemp as? HeSuanAreaBean
        if (heSuanAreaBean!=null){
            pbean = RegionResultBean(heSuanAreaBean.pid,heSuanAreaBean.pName,"")
            cbean = RegionResultBean(heSuanAreaBean.cid,heSuanAreaBean.cName,"")
            abean = RegionResultBean(heSuanAreaBean.aid,heSuanAreaBean.aName,"")
            tv_province.text = pbean!!.name
            tv_city.text = cbean!!.name
            tv_area.text = abean!!.name
        }
        else if (userBean != null) {
            // Any Throwable here is printed, and the beans and texts set before it stay as they
            // are.
            try {
                pbean = RegionResultBean(userBean.pid,userBean.province,"")
                cbean = RegionResultBean(userBean.cid,userBean.city,"")
                abean = RegionResultBean(userBean.aid,userBean.area,"")
                tv_province.text = pbean!!.name
                tv_city.text = cbean!!.name
                tv_area.text = abean!!.name
                isFirst=false
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        else{
            isFirst=true
        }

        setTitleWithBack("选择城市")
    }



    override fun getLayoutId(): Int = R.layout.f_activity_chooseregion
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.rl_province -> {
                val intent = Intent(this, RegionActivity::class.java)
                intent.putExtra("type","p")
                startActivityForResult(intent, 100)
            }
            R.id.rl_city -> {
                // The guard checks the displayed text, not pbean. This works because tv_province
                // is only given text at the same time pbean is set.
                if(tv_province.text.isEmpty()){
                    ToastUtils.showToast("请先选择所在省份");
                    return
                }
                val intent = Intent(this, RegionActivity::class.java)
                intent.putExtra("type","c")
                // The parent province id goes to RegionActivity as a string, and request code 101
                // sends the result to the city branch.
                intent.putExtra("id",pbean!!.id.toString())
                startActivityForResult(intent, 101)
            }
            R.id.rl_area -> {
                if(tv_city.text.isEmpty()){
                    ToastUtils.showToast("请先选择所在市区");
                    return
                }
                val intent = Intent(this, RegionActivity::class.java)
                intent.putExtra("type","a")
                intent.putExtra("id",cbean!!.id.toString())
                startActivityForResult(intent, 102)
            }
            com.bririra.web.R.id.btn_confirm -> toSubmit()
            R.id.tv_where -> {
                val dialog = IAlertDialog(
                    this,
                    IAlertDialog.LayoutStyle.DEFAULT,
                    Gravity.CENTER_HORIZONTAL or Gravity.CENTER
                )
                dialog.setTitle("提示")
                dialog.setMessageGravity(Gravity.CENTER)
                dialog.setMessage("未找到城市是因为当地还未开通运营\n您可立即前往申请运营哦")
                dialog.setPositiveSpanned("<font color='#88bf00'>我要运营</font>")
                dialog.setNagativeSpanned("取消")
                // The positive button opens the franchise page with an ACTION_VIEW intent.
                dialog.setPositiveOnClickListener { dialogInterface, which ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    val content_url = Uri.parse("https://v3.cityservice.example/franchise")
                    intent.data = content_url
                    startActivity(intent)
                }
                dialog.show()
            }
        }
    }

    private fun toSubmit() {
        // Saving needs all three levels. The stored HeSuanAreaBean is what initView reads first
        // the next time this screen opens.
        if (pbean != null && cbean != null && abean != null) {
            val map: MutableMap<String, String?> = HashMap()
            if (pbean != null) {
                map["pid"] = pbean!!.id.toString()
            }
            if (cbean != null) {
                map["cid"] = cbean!!.id.toString()
            }
            if (abean != null) {
                map["aid"] = abean!!.id.toString()
            }
            UserUtils.hesuan = HeSuanAreaBean().apply {
                pid = pbean!!.id; cid = cbean!!.id; aid = abean!!.id
                pName = pbean!!.name; cName = cbean!!.name; aName = abean!!.name
            }
        } else {
            ToastUtils.showToast("请先完善城市信息哦")
        }
    }

    /**
     * Posts the level type, plus the parent id when one is given, to Constants.User_GetRegion. On
     * success it fills the matching level from the returned list. Example: after a province pick
     * sets cbean to null, a "c" request sets cbean to the first city, and that then triggers an
     * "a" request for the first area.
     */
    fun getProvinceData(type: String, id: String?) {
        val map: HashMap<String, String?> = HashMap()
        map["type"] = type
        if (id != null) map["id"] = id
        postData(Constants.User_GetRegion, map, object : DialogCallback<ResponseBean<List<RegionResultBean>>>(this@ChooseHesaunCityActivity) {
            override fun onSuccess(response: Response<ResponseBean<List<RegionResultBean>>>) {
                when (type) {
                    "p" -> {
                        // An existing pbean is kept, and only its name is shown before the cities
                        // are loaded.
                        if (pbean == null) pbean = (response.body().data as List<RegionResultBean>)[0]

                        tv_province.text = pbean!!.name
                        getProvinceData("c", pbean!!.id.toString())
                    }
                    "c" -> {
                        // An empty city list leaves cbean null and the text blank, so no area
                        // request is made.
                        if (cbean == null) cbean = (response.body().data as List<RegionResultBean>).firstOrNull()
                        tv_city.text = cbean?.name ?: ""
                        if (cbean != null) getProvinceData("a", cbean!!.id.toString())
                    }
                    "a" -> {
                        // The area is always replaced with the first result, or with null when the
                        // list is empty.
                        abean = (response.body().data as List<RegionResultBean>).firstOrNull()
                        tv_area.text = abean?.name ?: ""
                    }
                }
            }
        })
    }

    /**
     * Reads the "id" and "name" extras returned by RegionActivity and parses id to an Int. A
     * result with no Intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
                var id =data.getStringExtra("id")!!
                var name =data.getStringExtra("name")!!
            val bean = RegionResultBean(id.toInt(),name,"")
            when (requestCode) {

                // A new province clears the city and area, so the "c" request replaces them with
                // the first city and then that city's first area.
                100 -> {
                    pbean= bean
                    cbean=null
                    abean=null
                    tv_province.text = pbean!!.name
                    getProvinceData("c", pbean!!.id.toString())
                }
                // A new city clears only the area, which the "a" request then fills.
                101 -> {
                    cbean= bean
                    abean=null
                    tv_city.text = cbean!!.name
                    getProvinceData("a", cbean!!.id.toString())
                }
                // The area is the last level, so no further request is made.
                102 -> {
                    abean=bean
                    tv_area.text = abean!!.name
                }
            }
        }
    }
}
