/*
 * Hosts the intercom screen. Two bottom tabs switch between ChannelListFragment and
 * ChannelSettingFragment, and a top-right button opens a drop-down menu to create, join, scan or
 * list channels and to toggle mute-all. Both fragments are added once in initView with the
 * settings one hidden; tab clicks only hide and show them, so each keeps its state. Scanning goes
 * through a camera permission check, then CaptureActivity, then onActivityResult, which opens
 * ChannelDetailActivity for the scanned id. Server calls go through postData, and code 100 means
 * success.
 */
package uyl.cn.kyddrive.quicktalk;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrarel.base.BaseActivity;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.bririra.commondata.Constants;
import com.bririra.network.Utils.Logger;

import java.util.HashMap;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.IAction;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.SimpleResponse;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.view.zxing.android.CaptureActivity;

public class ChannelMainActivity extends BaseActivity {

    private ChannelListFragment channelListFragment;
    private FragmentManager fm;

    @BindView(R.id.home_image_view)
    ImageView mHomeView;

    @BindView(R.id.home_text_view)
    TextView home_text_view;

    @BindView(R.id.mine_image_view)
    ImageView mMineView;

    @BindView(R.id.mine_text_view)
    TextView mine_text_view;

    /**
     * mCurrent starts null although the list is shown first, so the first home-tab tap still runs
     * a transaction that re-hides settings and re-shows the list.
     */
    private Fragment mCurrent;

    private ChannelSettingFragment channelSettingFragment;

    /**
     * The two request codes only need to differ from each other, so permission results and scan
     * results are not mixed up.
     */
    public static final int SCAN_PERMISSION_CAMERA = 257;//请求相机权限
    public static final int SCAN_ACTIVITY = 0x102;//扫描二维码的请求码

    @Override
    public int getLayoutId() {
        return R.layout.activity_channelmain;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("闪电对讲");
        ImageView ivRight = getIvRight();
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.sddj_ic_add);
        // Each tap builds a new dialog. It is placed at top-right, so x is an offset from the
        // right edge, and its y is the button's screen top plus dp10. dimAmount 0 leaves the
        // screen behind undimmed.
        ivRight.setOnClickListener(v -> {
            Dialog dialog = new Dialog(ChannelMainActivity.this, R.style.dialog);
            View inflate = View.inflate(ChannelMainActivity.this, R.layout.dialog_channel_quickmenu, null);
            dialog.setContentView(inflate);
            dialog.show();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.x = (int) getResources().getDimension(R.dimen.dp5);
            attributes.y = location[1] + (int) getResources().getDimension(R.dimen.dp10);
            attributes.dimAmount = 0;
            dialog.getWindow().setAttributes(attributes);
            dialog.setOnDismissListener(dialog1 -> {

            });
            inflate.findViewById(R.id.rlCreate).setOnClickListener(v1 -> {
                checkCreateChannel();
                dialog.dismiss();
            });
            inflate.findViewById(R.id.rlJoin).setOnClickListener(v1 -> {
                goToActivity(SearchChannelJoinActivity.class);
                dialog.dismiss();
            });
            inflate.findViewById(R.id.rlSearch).setOnClickListener(v1 -> {
                //有相机权限时打开扫码Activity，否则先申请权限
                if (ActivityCompat.checkSelfPermission(ChannelMainActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ChannelMainActivity.this, new String[]{Manifest.permission.CAMERA}, SCAN_PERMISSION_CAMERA);
                } else {
                    startActivityForResult(new Intent(this, CaptureActivity.class), SCAN_ACTIVITY);
                }
                dialog.dismiss();
            });
            inflate.findViewById(R.id.rlMine).setOnClickListener(v1 -> {
                dialog.dismiss();
                startActivity(new Intent(ChannelMainActivity.this, MineChannelListActivity.class));
            });
            Switch switchMute = inflate.findViewById(R.id.switchMute);
            // The initial state is set before the listener is attached, so opening the menu does
            // not send a mute request.
            switchMute.setChecked(TRTCManager.getInstance().isAllMute());
            switchMute.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Each toggle posts to the server; TRTCManager changes only after a code-100
                // reply.
                setMuteAll(isChecked);
            });
        });
        mHomeView.setImageDrawable(getResources().getDrawable(R.drawable.sddj_tab_pd1));
        home_text_view.setTextColor(getResources().getColor(R.color.color_green_text));
        channelListFragment = new ChannelListFragment();
        channelSettingFragment = new ChannelSettingFragment();
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both fragments are added in one transaction, so switching tabs only needs hide and show
        // calls.
        ft.add(R.id.content_layout, channelListFragment);
        ft.add(R.id.content_layout, channelSettingFragment);
        ft.hide(channelSettingFragment);
        ft.show(channelListFragment);
        ft.commit();
    }

    @Override
    public void initData() {

    }

    /*  请求返回值
     *  requestCode 请求码
     *  permissions 请求的权限
     *  grantResults 请求的结果  grantResult 是否被允许  0 允许
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SCAN_PERMISSION_CAMERA:
                // An empty grantResults array, which occurs when the request is cancelled, is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, CaptureActivity.class), SCAN_ACTIVITY);
                } else {
                    Toast.makeText(this, "你拒绝了权限申请，可能无法打开相机扫码哟！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present. The scanned text must be an
        // integer channel id: "123" opens channel 123, while "abc" or a missing extra makes
        // parseInt throw, and the catch shows a toast.
        if (requestCode == SCAN_ACTIVITY && data != null) {
            String result = data.getStringExtra("codedContent");
            Bitmap bitmap = data.getParcelableExtra("codedBitmap");
            Logger.i("扫描的内容是：", result);
            try {
                int id = Integer.parseInt(result);
                Intent intent = new Intent(ChannelMainActivity.this, ChannelDetailActivity.class);
                intent.putExtra("channel_id", id);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast("请扫描频道的二维码");
            }
        }
    }

    @OnClick({R.id.home_layout_view, R.id.mine_layout_view})
    public void onClick(View v) {
        FragmentTransaction transaction;
        switch (v.getId()) {
            case R.id.home_layout_view:
                // Tapping the tab that is already current does nothing.
                if (mCurrent == channelListFragment) {
                    return;
                }
                transaction = fm.beginTransaction();
                mHomeView.setImageDrawable(getResources().getDrawable(R.drawable.sddj_tab_pd1));
                home_text_view.setTextColor(getResources().getColor(R.color.color_green_text));
                mMineView.setImageDrawable(getResources().getDrawable(R.drawable.sddj_tab_wd2));
                mine_text_view.setTextColor(getResources().getColor(R.color.color_c0));
                // The fragments are created in initView, so this branch runs only if the field is
                // null; otherwise the existing instance is reused.
                if (channelListFragment == null) {
                    channelListFragment = new ChannelListFragment();
                    transaction.add(R.id.content_layout, channelListFragment);
                }
                mCurrent = channelListFragment;
                transaction.hide(channelSettingFragment);
                transaction.show(channelListFragment);
                transaction.commit();
                break;
            case R.id.mine_layout_view:
                if (mCurrent == channelSettingFragment) {
                    return;
                }
                transaction = fm.beginTransaction();
                mHomeView.setImageDrawable(getResources().getDrawable(R.drawable.sddj_tab_pd2));
                home_text_view.setTextColor(getResources().getColor(R.color.color_c0));
                mMineView.setImageDrawable(getResources().getDrawable(R.drawable.sddj_tab_wd1));
                mine_text_view.setTextColor(getResources().getColor(R.color.color_green_text));
                if (channelSettingFragment == null) {
                    channelSettingFragment = new ChannelSettingFragment();
                    transaction.add(R.id.content_layout, channelSettingFragment);
                }
                mCurrent = channelSettingFragment;
                transaction.hide(channelListFragment);
                transaction.show(channelSettingFragment);
                transaction.commit();
                break;
        }
    }

    /**
     * Asks the server whether the user may create a channel. Code 100 opens CreateChannelActivity,
     * any other code shows the server's msg, and a null body is ignored.
     */
    private void checkCreateChannel() {
        postData(Constants.Intercom_isCreate, null, new DialogCallback<SimpleResponse>(this) {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    ChannelMainActivity.this.goToActivity(CreateChannelActivity.class);
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    /**
     * Muting sends all=1 and unmuting sends all=2. Section, start_time and end_time are copied
     * from the current channel info, so only the all flag changes. For example, switching on sends
     * all=1 with the channel's existing section and time window.
     */
    private void setMuteAll(boolean mute) {
        setMuteSetting(mute ? 1 : 2, TRTCManager.getInstance().getChannelInfo().getSection(), TRTCManager.getInstance().getChannelInfo().getStart_time(), TRTCManager.getInstance().getChannelInfo().getEnd_time(), () -> {
            TRTCManager.getInstance().onMuteChanged(mute);
        });
    }

    /**
     * Values are sent as strings, so "" + converts the ints. action runs only on a code-100 reply
     * and may be null.
     */
    private void setMuteSetting(int all, int section, String start_time, String end_time, IAction action) {
        HashMap<String, String> map = new HashMap<>();
        map.put("all", "" + all);
        map.put("section", "" + section);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        postData(Constants.Intercom_Mute, map, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    if (action != null) {
                        action.callback();
                    }
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }
}
