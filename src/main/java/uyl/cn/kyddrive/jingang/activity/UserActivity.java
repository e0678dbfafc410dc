/*
 * Shows and edits the signed-in account's profile, choosing one of three panels by the account
 * type. onResume redraws from cached driver info. Edits happen in child screens started with
 * request code 7, and their return triggers a server refetch that stores the new info and redraws.
 * Avatar rows ask for storage and camera permission, open a single-image picker under request code
 * 111, and upload the chosen file. The returned URL is saved as headimg, and a refetch follows on
 * success.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.utils.GlideEngine;
import com.ralrarel.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.rxjava.rxlife.RxLife;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.view.NotificationMsgPopup;

public class UserActivity extends BaseActivity {

    /**
     * Scratch values for building the joined tag text in setUI; they are overwritten on each
     * redraw.
     */
    private String label1;
    private String label2;
    private String label3;
    private String label;

    @BindView(R.id.qivUserHead)
    QMUIRadiusImageView qivHead;
    @BindView(R.id.tvUserName)
    TextView tvName;
    @BindView(R.id.tvUserSex)
    TextView tvSex;
    @BindView(R.id.tvUserHome)
    TextView tvHome;
    @BindView(R.id.linUserDriver)
    LinearLayout linDriver;

    @BindView(R.id.qivUserLifeHead)
    QMUIRadiusImageView qivLifeHead;
    @BindView(R.id.tvUserLifeName)
    TextView tvLifeName;
    @BindView(R.id.tvUserLifeType)
    TextView tvLifeType;//主营范围
    @BindView(R.id.tvUserLifeHome)
    TextView tvLifeHome;
    @BindView(R.id.linUserLife)
    LinearLayout linLife;

    @BindView(R.id.qivUserCsHead)
    QMUIRadiusImageView qivCsHead;
    @BindView(R.id.tvUserCsName)
    TextView tvCsName;
    @BindView(R.id.tvUserCsGoods)
    TextView tvCsGoods;//货物
    @BindView(R.id.tvUserCsHome)
    TextView tvCsHome;
    @BindView(R.id.tvUserCsTag)
    TextView tvCsTag;
    @BindView(R.id.linUserCs)
    LinearLayout linCs;
    
    @BindView(R.id.tvUserAreas)
    TextView tvUserAreas;

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("个人信息");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.linUserHead, R.id.linUserHome, R.id.linUserSex,
            R.id.linUserName, R.id.linUserCsTag, R.id.linUserCsName,
            R.id.linUserCsHome, R.id.linUserCsHead, R.id.linUserCsGoods, R.id.linUserLifeHome,
            R.id.linUserLifeName, R.id.linUserLifeType, R.id.linUserLifeHead})
    public void onClick(View view) {
        // Each panel's name row opens the same editor with type name. All avatar rows share
        // request code 111, so any of them updates the same headimg field.
        switch (view.getId()) {
            case R.id.linUserCsName:
                setIntent("修改名称", "name", tvCsName.getText().toString());
                break;
            case R.id.linUserCsHead:
                openFallery(111);
                break;
            case R.id.linUserCsHome:
                // Both home rows open the same chooser with request code 7; the chosen place is
                // not read from the result here, and only the refetch on return shows it.
                startActivityForResult(new Intent(this, HomeChooseActivity.class), 7);
                break;
            case R.id.linUserHead:
                openFallery(111);
                break;
            // Home and sex rows of the driver panel only show a toast saying verified info cannot
            // be changed.
            case R.id.linUserHome:
                ToastUtils.showToast("认证信息不可修改");
                break;
            case R.id.linUserSex:
                ToastUtils.showToast("认证信息不可修改");
                break;
            case R.id.linUserName:
                setIntent("修改名称", "name", tvName.getText().toString());
                break;
            case R.id.linUserCsTag:
                // TagActivity finishes with result 7 after saving, but this screen refetches on
                // request code 7 whatever the result.
                startActivityForResult(new Intent(this, TagActivity.class), 7);
                break;

            case R.id.linUserLifeHead:
                openFallery(111);
                break;
            case R.id.linUserLifeHome:
                startActivityForResult(new Intent(this, HomeChooseActivity.class), 7);
                break;
            case R.id.linUserLifeName:
                setIntent("修改名称", "name", tvLifeName.getText().toString());
                break;
            case R.id.linUserLifeType:
                // The displayed business range is handed over under the key param, as setIntent
                // does for names.
                startActivityForResult(new Intent(this, UserSetTypeActivity.class).putExtra("param", tvLifeType.getText().toString()), 7);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Redraws from the cached info each time the screen comes back to the front; fresh server
        // data arrives later through getDriverinfo.
        super.onResume();
        setUI();
    }

    /**
     * Hides all three panels so setUI can then show exactly one. Types without a case never call
     * this and leave the panels as the layout sets them.
     */
    public void setVisibility() {
        linDriver.setVisibility(View.GONE);
        linCs.setVisibility(View.GONE);
        linLife.setVisibility(View.GONE);
    }

    /**
     * Opens UserSetActivity with the title, field type and current value; request code 7 makes
     * onActivityResult refetch on return.
     */
    public void setIntent(String title, String type, String param) {
        Intent intent = new Intent(this, UserSetActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("param", param);
        startActivityForResult(intent, 7);
    }

    public void getDriverinfo() {
        // Bound to this activity's lifecycle and delivered on the main thread, so the callbacks
        // can touch views.
        RxHttp.postForm("/driver/getDriverInfo")
                .asResponse(UserInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new SilentObserver<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        // Stored before setUI runs so the redraw uses the fresh info.
                        UserUtils.setUser(userInfoBean);
                        setUI();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        //无司机信息，退出
                        if (e.getMessage() != null && e.getMessage().contains("司机不存在") || e.getCode() == -1) {
                            App.getInstance().signOut(true);
                        }
                    }
                });
    }

    private void setUI() {
        // Types 1 and 4 use the driver panel, and type 4 leaves the areas line unset. Types 3 and
        // 5 use the same tag panel. Type 6 uses the business panel, and any other type changes
        // nothing.
        switch (getType()) {
            case 1:
                setVisibility();
                linDriver.setVisibility(View.VISIBLE);
                displayImage(getHeadimg(), R.drawable.ic_default_head, qivHead);
                tvName.setText(getNickName());
                tvSex.setText(getDriverInfo().getSex());
                tvHome.setText(getDriverInfo().getProvince() + getDriverInfo().getCity() + getDriverInfo().getArea());
                tvUserAreas.setText(getDriverInfo().getAreas_txt());
                break;
            case 3:
                setVisibility();
                linCs.setVisibility(View.VISIBLE);
                displayImage(getHeadimg(), R.drawable.ic_default_head, qivCsHead);
                tvCsName.setText(getNickName());

                // Each non-empty label gets a trailing slash, the three are joined, and the last
                // slash is cut. For example, labels A, empty and B give A/ + empty + B/ = A/B/,
                // which is shown as A/B.
                label1 = getDriverInfo().getLabel1();
                label2 = getDriverInfo().getLabel2();
                label3 = getDriverInfo().getLabel3();

                if (!TextUtils.isEmpty(label1)) {
                    label1 += "/";
                }
                if (!TextUtils.isEmpty(label2)) {
                    label2 += "/";
                }
                if (!TextUtils.isEmpty(label3)) {
                    label3 += "/";
                }

                label = label1 + label2 + label3;

                // An all-empty result shows the add prompt instead; trimming only runs on a
                // non-empty string, so substring never gets a negative end.
                if (!TextUtils.isEmpty(label)) {
                    label = label.substring(0, label.length() - 1);
                    tvCsTag.setText(label);
                } else {
                    tvCsTag.setText("去添加");
                }
                // The home line is left as it was when no province is stored.
                if (!TextUtils.isEmpty(getDriverInfo().getProvince())) {
                    tvCsHome.setText(getDriverInfo().getProvince() + getDriverInfo().getCity() + getDriverInfo().getArea());
                }
                break;
            case 4:
                setVisibility();
                linDriver.setVisibility(View.VISIBLE);
                displayImage(getHeadimg(), R.drawable.ic_default_head, qivHead);
                tvName.setText(getNickName());
                tvSex.setText(getDriverInfo().getSex());
                tvHome.setText(getDriverInfo().getProvince() + getDriverInfo().getCity() + getDriverInfo().getArea());
                break;
            case 5:
                setVisibility();
                linCs.setVisibility(View.VISIBLE);
                displayImage(getHeadimg(), R.drawable.ic_default_head, qivCsHead);
                tvCsName.setText(getNickName());

                // Same label joining as type 3.
                label1 = getDriverInfo().getLabel1();
                label2 = getDriverInfo().getLabel2();
                label3 = getDriverInfo().getLabel3();

                if (!TextUtils.isEmpty(label1)) {
                    label1 += "/";
                }
                if (!TextUtils.isEmpty(label2)) {
                    label2 += "/";
                }
                if (!TextUtils.isEmpty(label3)) {
                    label3 += "/";
                }

                label = label1 + label2 + label3;

                if (!TextUtils.isEmpty(label)) {
                    label = label.substring(0, label.length() - 1);
                    tvCsTag.setText(label);
                } else {
                    tvCsTag.setText("去添加");
                }
                if (!TextUtils.isEmpty(getDriverInfo().getProvince())) {
                    tvCsHome.setText(getDriverInfo().getProvince() + getDriverInfo().getCity() + getDriverInfo().getArea());
                }
                break;
            case 6:
                setVisibility();
                linLife.setVisibility(View.VISIBLE);
                displayImage(getHeadimg(), R.drawable.ic_default_head, qivLifeHead);
                tvLifeName.setText(getNickName());
                // This panel shows the business range in place of sex and tags.
                tvLifeType.setText(getDriverInfo().getJingying_range());
                tvLifeHome.setText(getDriverInfo().getProvince() + getDriverInfo().getCity() + getDriverInfo().getArea());
                break;
        }

    }

    /**
     * 打开相册
     */
    public void openFallery(int type) {
        // Both the storage group and the camera must already be granted to skip the explanation
        // dialog; otherwise the picker is reached only through the dialog's agree button.
        if (XXPermissions.isGranted(this, Permission.Group.STORAGE) && XXPermissions.isGranted(this, Permission.CAMERA)) {
            openFallery2(type);
        } else {
            new IAlertDialog(this, IAlertDialog.LayoutStyle.DEFAULT, Gravity.CENTER)
                    .setMessage("需要存储和相机权限来访问相册或拍照，用来选择您的头像")
                    .setPositiveMsg("同意")
                    .setNegativeMsg("拒绝")
                    .setPositiveOnClickListener((dialog, which) -> getPermission(type))
                    .show();
        }
    }

    //动态申请权限 Permission
    private void getPermission(int type) {

        //权限说明提示
        BasePopupView topPoper = new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromTop).asCustom(new NotificationMsgPopup(this, "需要存储和相机权限来访问相册或拍照，用来选择您的头像"));
        // The explanation popup stays on top while the system request runs and is dismissed in
        // both the grant and the deny callback.
        topPoper.show();

        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //关闭提示
                        topPoper.dismiss();
                        // Opens the picker as soon as a grant is reported; the type is passed on
                        // as the request code.
                        openFallery2(type);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        //关闭提示
                        topPoper.dismiss();
                    }
                });
    }

    private void openFallery2(int type) {
        // Allows a single image only, with a camera entry and compression on. The result returns
        // to onActivityResult under the given request code, which is 111 from every caller here.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .isCompress(true)
                .selectionMode(PictureConfig.SINGLE)
                .minimumCompressSize(100)
                .forResult(type);
    }

    /**
     * 上传头像
     */

    public void postUploadFile(String file) {
        Logger.e("zzdc", "file = " + file);
        Map<String, String> map = new HashMap<>();
        map.put("file", file);
        // Sends the file as multipart form data; the response body is read as the uploaded file's
        // URL.
        RxHttp.postForm("driver/uploadFile")
                .addFile("file", file)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new SilentObserver<String>() {
                    @Override
                    public void onNext(String url) {
                        // The returned URL becomes the param of a headimg update.
                        updateDriverInfo("headimg", url);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);

                    }
                });
    }

    private void updateDriverInfo(String type, String param) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("param", param);

        // A success code of 100 triggers a full refetch so the new value is drawn from server
        // data; the message is shown whatever the code.
        postData("/driver/updateDriverInfo", map, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    getDriverinfo();
                }
                showMessage(response.body().msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are matched regardless of resultCode, so returning from any child screen
        // started with code 7, even by going back, triggers a refetch.
        switch (requestCode) {
            case 111://相册
                // With no intent returned, nothing is uploaded.
                if (data != null) {
                    // Takes the first selected item. The compressed path is preferred, and the
                    // original path is the fallback when compression left none.
                    String file = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                    if (TextUtils.isEmpty(file)) {
                        file = PictureSelector.obtainMultipleResult(data).get(0).getRealPath();
                    }
                    if (!TextUtils.isEmpty(file)) {
                        postUploadFile(file);
                    } else {
                        showMessage("选择图片出错，请重试!");
                    }
                }
                break;
            case 7://刷新
                getDriverinfo();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

}
