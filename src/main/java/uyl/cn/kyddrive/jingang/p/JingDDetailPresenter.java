/*
 * Loads the detail content of a sight or a headline item, page by page, and passes it to a
 * JingDDetailView. Both methods post the same four fields through postDataUser and differ only in
 * endpoint. On code 100 both deliver a JingDDetailBean to sucessLcountyCircle, so the view handles
 * either kind through one method; otherwise they show msg through view.error.
 */
package uyl.cn.kyddrive.jingang.p;

import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import uyl.cn.kyddrive.jingang.bean.JingDDetailBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.v.JingDDetailView;

/**
 * @Description: 景点详情逻辑层
 */
public class JingDDetailPresenter {

    private BaseActivity activity;
    private JingDDetailView view;

    public JingDDetailPresenter(BaseActivity activity, JingDDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 景点内容
     */
    public void findJingDetail(String id,int page,int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("page",String.valueOf(page));
        map.put("pagesize",String.valueOf(pageSize));
        // user is fixed at 2 for both endpoints. page and pageSize go out as decimal strings, so
        // page 1 with pageSize 10 becomes page=1 and pagesize=10.
        map.put("user","2");
        activity.postDataUser("/find/xattractions", map, new DialogCallback<ResponseBean<JingDDetailBean>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<JingDDetailBean>> response) {
                // A null body ends the callback with no view call, so the view receives neither
                // data nor an error.
                if (response.body() == null){
                    return;
                }
                if (response.body().code == 100){
                    view.sucessLcountyCircle(response.body().data);
                }else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 头条
     */
    public void toutiaoDetail(String id,int page,int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("page",String.valueOf(page));
        map.put("pagesize",String.valueOf(pageSize));
        map.put("user","2");
        activity.postDataUser("/find/xheadline", map, new DialogCallback<ResponseBean<JingDDetailBean>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<JingDDetailBean>> response) {
                if (response.body() == null){
                    return;
                }
                if (response.body().code == 100){
                    // This reuses the same view method as findJingDetail, so the view gets a
                    // JingDDetailBean without knowing which endpoint supplied it.
                    view.sucessLcountyCircle(response.body().data);
                }else {
                    view.error(response.body().msg);
                }
            }
        });
    }
}
