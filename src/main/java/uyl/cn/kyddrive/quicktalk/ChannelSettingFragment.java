/*
 * Shows the current user's avatar, name and car number, and links to the listen, mute and
 * driver-info screens. On load it tells the server the user is taking part in channels (type 1).
 * The close button sends type 0 and finishes the host activity only after the server accepts. Each
 * accepted change is passed on to TRTCManager.onOpenChanged.
 */
package uyl.cn.kyddrive.quicktalk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.utils.ToastUtils;
import com.ralrarel.view.CircleImageView;
import com.lzy.okgo.model.Response;
import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;

import java.util.HashMap;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.IAction;
import uyl.cn.kyddrive.jingang.base.BaseFragment;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

public class ChannelSettingFragment extends BaseFragment {
  @BindView(R.id.qivHead)
  CircleImageView qivHead;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.tvNumber)
  TextView tvNumber;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_channel_setting;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {

  }

  @Override
  public void initData() {
    Logger.e("ChannelSettingFragment", "initData+++++++++++++++++++++");
    // Opening needs no follow-up, so no callback is given.
    setChannelStatus(true,null);
    UserInfoBean bean = UserUtils.getUserData();
    // The default head is shown if the avatar fails to load.
    Glide.with(this)
        .load(bean.getHeadimg())
        .apply(new RequestOptions().error(R.drawable.ic_default_head))
        .into(qivHead);
    tvName.setText(bean.getName());
    tvNumber.setText(bean.getCar_number());
  }

  @Override
  public void onDestroy() {
    Logger.e("ChannelSettingFragment", "onDestroy---------------------");
    super.onDestroy();
  }

  @OnClick({R.id.rlListen, R.id.rlTop,R.id.rlInfo,R.id.tvClose})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rlListen:
        startActivity(new Intent(mActivity, ChannelSettingListenActivity.class));
        break;
      case R.id.rlTop:
        startActivity(new Intent(mActivity, ChannelSettingMuteActivity.class));
        break;
      case R.id.rlInfo: //个人信息
        startActivity(new Intent(mActivity, DriverInfoActivity.class));
        break;
      case R.id.tvClose:
        // The host activity closes only when the server accepts type 0. Otherwise a toast appears
        // and the screen stays open.
        setChannelStatus(false, () -> {
          Logger.e("setChannelStatus","关闭界面");
          getBaseActivity().finish();
        });
        break;
    }
  }

  /**
   * 设置频道是否可以接收消息
   * @param open
   */
  private void setChannelStatus(boolean open, IAction action) {
    HashMap<String, String> map = new HashMap<>();
    // open is sent as "1" and closed as "0".
    map.put("type", open ? "1" : "0");
    postData(Constants.Intercom_InChannel, map, new DialogCallback<ResponseBean>(getBaseActivity()) {
      @Override
      public void onSuccess(Response<ResponseBean> response) {
        if (response.body() == null) return;
        if (response.body().code == 100) {
          // TRTCManager is told only after the server accepts, so a rejected change leaves its
          // local state unchanged.
          TRTCManager.getInstance().onOpenChanged(open);
          if (action!=null){
            action.callback();
          }
        } else {
          ToastUtils.showToast(response.body().msg);
        }
      }
    });
  }
}
