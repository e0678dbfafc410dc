/*
 * Invite screen. It shows the user's invite code from stored user data, loads an invite image from
 * the server, copies the code to the clipboard, and saves a picture of the invite layout as a
 * JPEG. The save button asks for storage permission first. Only when permission is granted does
 * savePic render mFlShowInviteDetail to a bitmap on an IO thread and report back on the main
 * thread. The right header text opens CashCenterActivity.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.utils.ToastUtils;
import com.ralrarel.view.LoadingDialog;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.rxjava.rxlife.RxLife;
import com.bririra.commondata.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.utils.BitmapUtils;

/**
 * @类的用途: 邀请返现
 */
public class InviteActivity extends BaseActivity {

    @BindView(R.id.qivInvite)
    QMUIRadiusImageView qivInvite;
    @BindView(R.id.ivInvite)
    ImageView ivInvite;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.fl_show_inviteDetail)
    FrameLayout mFlShowInviteDetail;
    /**
     * Starts empty and stays empty when user info or user data is missing. Copy and save both
     * check it and show a retry message instead of acting.
     */
    private String mInviteCodeStr = "";

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("邀请返现");
        getTvRight().setText("提现中心");
        getTvRight().setOnClickListener(v -> goToActivity(CashCenterActivity.class));
    }

    @Override
    public void initData() {
        // User info and user data must both be present. getPass supplies the invite code.
        if (UserUtils.getUserInfo() != null && UserUtils.getUserData() != null) {
            mInviteCodeStr = UserUtils.getUserData().getPass();
            mTvInviteCode.setText(mInviteCodeStr);
        }
        // The image request runs whether or not a code was found.
        getInvite();
    }

    @OnClick({R.id.butInvite1, R.id.butInvite0})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.butInvite0:
                if (!TextUtils.isEmpty(mInviteCodeStr)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", mInviteCodeStr);
                    clipboard.setPrimaryClip(clip);
                    showMessage("已将邀请口令复制到剪切板！");
                } else {
                    showMessage("暂未获取到邀请口令，请稍后再试！");
                }
                break;
            case R.id.butInvite1:
                // Storage permission is requested on every tap. If it is denied, a toast is shown
                // and nothing is saved.
                XXPermissions.with(this).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        savePic();
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showToast("无存储权限！");
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * Stops a second tap from starting another save while one is running. It is reset after
     * the file has been written or when saving fails.
     */
    private boolean isCheck = true;

    public void savePic() {
        // Checked before the flag, so a missing code never locks isCheck.
        if (TextUtils.isEmpty(mInviteCodeStr)) {
            showMessage("暂未获取到邀请口令，请稍后再试！");
            return;
        }
        if (isCheck) {
            isCheck = false;
            LoadingDialog.getInstance(this).showDialog();
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // The file name is the current time formatted as yyyyMMddHHmmss plus ".JPEG",
                    // so two saves within the same second get the same name. An exception from
                    // either bitmap call goes to the error consumer below.
                    BitmapUtils.saveBitmap(BitmapUtils.loadBitmapFromView(mFlShowInviteDetail), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".JPEG");
                    isCheck = true;
                    emitter.onNext("success");
                }
            }).subscribeOn(Schedulers.io()).as(RxLife.asOnMain(this)).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    LoadingDialog.getInstance(InviteActivity.this);
                    LoadingDialog.dismissDialog();
                    com.blankj.utilcode.util.ToastUtils.showShort("保存成功");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    isCheck = true;
                    LoadingDialog.getInstance(InviteActivity.this);
                    LoadingDialog.dismissDialog();
                    com.blankj.utilcode.util.ToastUtils.showShort("保存失败");
                }
            });
        }
    }

    /**
     * Posts an empty parameter map. On code 100 the returned data string is loaded into qivInvite
     * as an image source, and the invite drawable is shown if the load fails.
     */
    private void getInvite() {
        HashMap<String, String> params = new HashMap<>();
        postData("driver/getInvite", params, new DialogCallback<ResponseBean<String>>(InviteActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    Glide.with(InviteActivity.this).load(response.body().data).apply(new RequestOptions().error(R.drawable.ic_invite)).into(qivInvite);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }
}
