package uyl.cn.kyddrive.jingang.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.bririra.commondata.utils.UserUtils;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.XianquanRedDotBean;
import uyl.cn.kyddrive.event.UnReadXianQuanEvent;
import uyl.cn.kyddrive.jingang.base.BaseFragment;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.JsonCallback;

public class FindFragment extends BaseFragment {
    @BindView(R.id.ivRemind_xianquan)
    ImageView ivRemind_xianquan;
    private boolean isResume=false;

    @Override
    protected int getLayoutId() {

        return R.layout.fm_find;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tvFind0,R.id.tvFind1,R.id.rlFind,R.id.llFind3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFind0:

                jumFind(2);
                break;
            case R.id.tvFind1:


               jumFind(3);
                break;
            case R.id.rlFind:
                jumFind(1);
                break;
            case R.id.llFind3:
                IAlertDialog.showDialogDeveloping(getActivity(), (BaseActivity) getActivity());
                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 如果可见 并且只执行第二次以上
        if (isVisibleToUser&&isResume) {

            requestUnreadXianquan();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume=true;
        requestUnreadXianquan();
    }

    /**
     * 请求是否有未读鲜圈消息
     */
    private void requestUnreadXianquan() {

        HashMap linkedHashMap=new HashMap<>();

        linkedHashMap.put("token",getToken());
        postData("iteration/getPrompt",linkedHashMap,new JsonCallback<ResponseBean<XianquanRedDotBean>>(getActivity()){
            @Override
            public void onSuccess(Response<ResponseBean<XianquanRedDotBean>> response) {
                if(response.body()==null)return;
                if(response.body().code==100){
                    if(response.body().data.getNum()>0){
                        ivRemind_xianquan.setVisibility(View.VISIBLE);
                        UnReadXianQuanEvent unReadXianQuanEvent=new UnReadXianQuanEvent();
                        unReadXianQuanEvent.setHasUnReadXianquan(true);
                        EventBus.getDefault().post(unReadXianQuanEvent);
                    }else {
                        ivRemind_xianquan.setVisibility(View.GONE);

                        UnReadXianQuanEvent unReadXianQuanEvent=new UnReadXianQuanEvent();
                        unReadXianQuanEvent.setHasUnReadXianquan(false);
                        EventBus.getDefault().post(unReadXianQuanEvent);
                    }
                }

            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UnReadXianQuanEvent(UnReadXianQuanEvent unReadXianQuanEvent){

    }

    public void jumFind(int position) {

        if(UserUtils.getUserData().getStatus()==0){
            ToastUtils.showShort("请完成身份认证");
            return;
        }
        ARouter.getInstance()
                .build("/find/FindMainActivity")
                .withInt("pos",position)
                .navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
