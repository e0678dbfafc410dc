/*
 * Lets the user choose a province, city and area as a three-level chain, then saves the choice to
 * the server. The screen starts from the area saved in the user data, if there is one. Each level
 * opens RegionActivity for a result. Picking a level clears the levels below it, and
 * getProvinceData then fills each empty lower level with the first entry the server returns.
 * Confirming posts the three ids, updates the local user data when fromType is 1, broadcasts an
 * AreaChangeEvent and closes the screen.
 */
package uyl.cn.kyddrive.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.ralrarel.base.BaseOldActivity
import uyl.cn.kyddrive.jingang.bean.ResponseBean
import uyl.cn.kyddrive.jingang.callbck.DialogCallback
import com.ralrarel.dialog.IAlertDialog
import com.ralrarel.utils.GsonUtils
import com.ralrarel.utils.ToastUtils
import com.lzy.okgo.model.Response
import com.bririra.commondata.Constants
import com.bririra.commondata.bean.AreaChangeEvent
import com.bririra.commondata.utils.UserUtils
import com.bririra.find.bean.ConfirmAreaBean
import com.bririra.find.bean.RegionResultBean
import org.greenrobot.eventbus.EventBus
import uyl.cn.kyddrive.R
import uyl.cn.kyddrive.jingang.activity.RegionActivity

class ChangeCityActivity : BaseOldActivity() {
    override fun getLayoutId(): Int {
        return R.layout.f_activity_chooseregion
    }

    /**
     * 其他页面去本页面时传过来的参数，用以区分不同的选城市的目的
     */
    @JvmField
    var fromType = 1

    /**
     * These three hold the selections shown in tv_province, tv_city and tv_area. A new pick at a
     * higher level nulls the lower ones, and toSubmit refuses to post unless all three are set.
     */
    var pbean: RegionResultBean? = null
    var cbean: RegionResultBean? = null
    var abean: RegionResultBean? = null
    /**
     * This is true only when the saved user data has no circle_aid.
     */
    var isFirst: Boolean? = false
    override fun initView(savedInstanceState: Bundle?) {
        addOnClickListeners(R.id.rl_province, R.id.rl_city, R.id.rl_area, com.bririra.web.R.id.btn_confirm,R.id.tv_where)
        intent.getBooleanExtra("force", false)
        val userInfo = UserUtils.getUserData()
        // The saved selection is restored only when circle_aid is non-empty. A non-numeric id
        // makes toInt throw, and the catch swallows it, so the beans assigned before the bad id
        // stay set. For example, a bad circle_cid leaves pbean set and cbean and abean null.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.circle_aid)) {
            try {
                pbean = RegionResultBean(
                    userInfo.circle_pid.toInt(),
                    userInfo!!.circle_pname, ""
                )
                cbean = RegionResultBean(
                    userInfo!!.circle_cid.toInt(),
                    userInfo!!.circle_cname, ""
                )
                abean = RegionResultBean(
                    userInfo!!.circle_aid.toInt(),
                    userInfo!!.circle_aname, ""
                )
                findViewById<TextView>(R.id.tv_province).text = pbean!!.name
                findViewById<TextView>(R.id.tv_city).text = cbean!!.name
                findViewById<TextView>(R.id.tv_area).text = abean!!.name
                isFirst = false
            } catch (e: Exception) {
            }
        } else {
            isFirst = true
        }
        setTitleWithBack("选择城市")
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // A null view throws here before any branch runs.
        when (view!!.id) {
            R.id.rl_province -> {
                var intent = Intent(this, RegionActivity::class.java)
                intent.putExtra("type", "p")
                startActivityForResult(intent, 100)
            }
            R.id.rl_city -> {
                val pName = findViewById<TextView>(R.id.tv_province).text
                // The city picker opens only once the province text is non-empty, and it then
                // reads pbean's id as the parent.
                if (pName.isEmpty()) {
                    ToastUtils.showToast("请先选择所在省份")
                    return
                }
                var intent = Intent(this, RegionActivity::class.java)
                intent.putExtra("type", "c")
                // The parent id is passed as a string, and the result comes back to
                // onActivityResult under request code 101.
                intent.putExtra("id", pbean!!.id.toString())
                startActivityForResult(intent, 101)
            }
            R.id.rl_area -> {
                val cName = findViewById<TextView>(R.id.tv_city).text
                if (cName.isEmpty()) {
                    ToastUtils.showToast("请先选择所在市区")
                    return
                }
                var intent = Intent(this, RegionActivity::class.java)
                intent.putExtra("type", "a")
                intent.putExtra("id", cbean!!.id.toString())
                startActivityForResult(intent, 102)
            }
            com.bririra.web.R.id.btn_confirm -> toSubmit()
            R.id.tv_where->{
                // The positive button opens a web page through ACTION_VIEW, and the negative
                // button only dismisses the dialog.
                val dialog = IAlertDialog(this@ChangeCityActivity, IAlertDialog.LayoutStyle.DEFAULT, Gravity.CENTER)
                dialog.setTitle("提示")
                dialog.setMessageGravity(Gravity.CENTER)
                dialog.setMessage("未找到城市是因为当地还未开通运营\n您可立即前往申请运营哦")
                dialog.setPositiveSpanned("<font color='#88bf00'>我要运营</font>")
                dialog.setNagativeSpanned("取消")
                dialog.setPositiveOnClickListener { dialog, which ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/franchise")))
                }
                dialog.show()
            }
        }
    }

    private fun toSubmit() {
        // Because of this guard, the null checks on the three lines that build params always pass.
        if (pbean == null || cbean == null || abean == null) {
            ToastUtils.showToast("请先完善城市信息哦")
            return
        }
        val params = HashMap<String, String>()
        if (pbean != null) params["pid"] = pbean!!.id.toString()
        if (cbean != null) params["cid"] = cbean!!.id.toString()
        if (abean != null) params["aid"] = abean!!.id.toString()
        postData(Constants.User_userAreaSave, params, object : DialogCallback<ResponseBean<ConfirmAreaBean>>(
            this
        ) {
            override fun onSuccess(response: Response<ResponseBean<ConfirmAreaBean>>?) {
                ToastUtils.showToast("" + response!!.body().msg)
                // Only code 100 updates local data, posts the event and finishes. Any other code
                // just shows msg and leaves the screen open.
                if (response.body().code == 100) { //修改本地数据里的circle全部的
                    val userInfo = UserUtils.getUserInfo()
                    if (userInfo != null) {
                        // The local circle fields change only when fromType is 1, but the event is
                        // posted for every fromType. With fromType 2, for example,
                        // AreaChangeEvent(2, aid, name) is sent and the stored area is left
                        // unchanged.
                        if (fromType == 1) {
                            // The ids are stored as strings, so an area id of 310101 becomes
                            // "310101".
                            userInfo.circle_aid = abean?.id.toString()
                            userInfo.circle_cid = cbean?.id.toString()
                            userInfo.circle_pid = pbean?.id.toString()
                            userInfo.circle_aname = abean?.name
                            userInfo.circle_cname = cbean?.name
                            userInfo.circle_pname = pbean?.name
                        }
                    }
                    EventBus.getDefault().post(AreaChangeEvent(fromType, abean!!.id, abean?.name))
                    finish()
                }
            }

            // The exception message is parsed as a JSON ResponseBean. If parsing succeeds, its msg
            // is shown. If parsing fails, the result is null and no extra toast appears.
            override fun onError(response: Response<ResponseBean<ConfirmAreaBean>>?) {
                super.onError(response)
                val errorStr = response?.exception?.message
                if (errorStr != null) {
                    val type = object : TypeToken<ResponseBean<ConfirmAreaBean?>?>() {}.type
                    val result = try {
                        GsonUtils.gsonIntance()
                            .gsonToBean<ResponseBean<ConfirmAreaBean?>>(errorStr, type)
                    } catch (e: Exception) {
                        null
                    }
                    if (result != null) ToastUtils.showToast(result.msg)
                }
            }
        })
    }

    /**
     * This fetches the region list of the given level under the parent id and walks down the
     * levels: a "p" result fetches "c", and a "c" result fetches "a". Province and city keep any
     * bean already chosen and take the first list entry only when the bean is null. Area is always
     * replaced by the first entry, or by null if the list is empty.
     */
    fun getProvinceData(type: String,id: String?) {
        val params = HashMap<String, String>()
        params["type"] = type
        id?.let {
            params["id"] = id
        }
        postData(Constants.User_GetRegion, params, object : DialogCallback<ResponseBean<List<RegionResultBean>>>(this) {
            override fun onSuccess(response: Response<ResponseBean<List<RegionResultBean>>>) {
                when (type) {
                    "p" -> {
                        if (pbean==null) pbean = (response.body().data as List<RegionResultBean>)[0]
                        findViewById<TextView>(R.id.tv_province).setText(pbean!!.name)
                        // The fetch continues with the cities of the kept or first province.
                        getProvinceData("c", pbean!!.id.toString())
                    }
                    "c" -> {
                        if (cbean==null) cbean = (response.body().data as List<RegionResultBean>).firstOrNull()
                        findViewById<TextView>(R.id.tv_city).setText(cbean?.name ?: "")
                        // An empty city list leaves cbean null and the city text blank, and no
                        // area fetch runs.
                        if (cbean != null) getProvinceData("a", cbean!!.id.toString())
                    }
                    "a" -> {
                        abean = (response.body().data as List<RegionResultBean>).firstOrNull()
                        findViewById<TextView>(R.id.tv_area).setText(abean?.name ?: "")
                    }
                }
            }
        })
    }

    /**
     * This receives the picks from RegionActivity. A null data intent returns with nothing
     * changed. Otherwise the "id" and "name" extras must both be present and id must be numeric,
     * or this throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        val id = data.getStringExtra("id")!!
        val name = data.getStringExtra("name")!!
        val bean = RegionResultBean(id.toInt(), name, "")
        // The request codes match the ones used in onClick: 100 for province, 101 for city and 102
        // for area.
        when (requestCode) {
            100 -> {
                pbean = bean
                // Lower levels are nulled so that getProvinceData's null checks refill them from
                // the new parent. For example, picking a new province sets cbean to its first
                // city, and that city's first area then becomes abean.
                cbean = null
                abean = null
                findViewById<TextView>(R.id.tv_province).text = pbean!!.name
                getProvinceData("c", pbean!!.id.toString())
            }
            101 -> {
                cbean = bean
                // Only the area is cleared here, so the fetch for the new city refills abean.
                abean = null
                findViewById<TextView>(R.id.tv_city).text = cbean!!.name
                getProvinceData("a", cbean!!.id.toString())
            }
            // An area pick ends the chain, and no further fetch runs.
            102 -> {
                abean = bean
                findViewById<TextView>(R.id.tv_area).text = abean!!.name
            }
        }
    }
}
