/*
 * Opens the detail screen for a list item through ARouter, choosing the route by category_id.
 * Category 1 goes to the details activity with the mine flag. Categories 2 and 3 go to the article
 * activity with the whole bean serialized. A null bean or any other category does nothing, and ids
 * are sent as strings.
 */
package com.bririra.find.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.bririra.find.bean.FindListItemBean
import java.io.Serializable

fun jumpFindDetails(bean: FindListItemBean?, mine:Int=0, listPosition:Int){

    if (bean==null)
        return
   if (bean.category_id==1){
       ARouter.getInstance().build("/find/FindDetailsActivity")
               .withString("id", bean.id.toString())
               .withString("category_id", bean.category_id.toString())
               .withInt("mine", mine)
               .withInt("likePosition",listPosition)
               .navigation()

   }else if (bean.category_id==2||bean.category_id==3){
       //跳转通知详情

       ARouter.getInstance().build("/find/ArticalActivity")
               .withString("id", bean.id.toString())
               .withString("category_id", bean.category_id.toString())
               .withSerializable("bean",bean as Serializable)
               .withInt("likePosition",listPosition)
               .navigation()

   }

}
