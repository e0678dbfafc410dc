/*
 * Collects a user's identity, region, vehicle or store details and photos for the certification
 * type given by the intent's "type" extra, then submits them in one form post. Each photo tap
 * checks storage and camera permissions and opens a single-image picker, passing the photo's slot
 * number as the request code. The chosen image is uploaded, and the value the server returns is
 * stored in that slot's field and shown in its image view. Region and location pickers also answer
 * through onActivityResult, which tells the results apart by result code. Submitting checks the
 * required fields for the type, posts the form, and on success reloads driver info and opens the
 * status screen.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.utils.GlideEngine;
import com.ralrarel.utils.GsonUtils;
import com.ralrarel.utils.ScreenManagerUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.rxjava.rxlife.RxLife;
import com.bririra.commondata.bean.DriverInfoData;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.dialog.BottomColorView;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.callbck.StringCallbackDialog;
import uyl.cn.kyddrive.view.NotificationMsgPopup;

import wang.relish.widget.vehicleedittext.VehicleKeyboardHelper;

/**
 * Relies on BaseActivity for the postData, postDataWithFile, showMessage, getToken, setTvTitle and
 * setIvBack hooks called below.
 */
public class AutingActivity extends BaseActivity {

    @BindView(R.id.etAutingName)
    EditText etName;
    @BindView(R.id.etAutingId)
    EditText etId;
    @BindView(R.id.etAutingCar_name)
    EditText etCar_name;
    @BindView(R.id.etAutingBusiness_card)
    EditText etBusiness_card;
    @BindView(R.id.etAutingIntroduction)
    EditText etIntroduction;
    @BindView(R.id.etAutingStore_name)
    EditText etStore_name;
    @BindView(R.id.etAutingJingying_range)
    EditText etJingying_range;
    @BindView(R.id.tvAutingArea1)
    TextView tvArea1;
    @BindView(R.id.tvAutingArea2)
    TextView tvArea2;
    @BindView(R.id.etBangdingAlipay)
    EditText etAlipay;
    @BindView(R.id.ivAutingId0)
    QMUIRadiusImageView ivId0;
    /**
     * Although bound to the head-image id, this view is photo slot 1 and shows the ID card back
     * picture (idcard_back) in setUI.
     */
    @BindView(R.id.qivHeadImage)
    QMUIRadiusImageView ivId1;
    @BindView(R.id.ivAutingDriver0)
    QMUIRadiusImageView ivDriver0;
    @BindView(R.id.ivAutingDriver1)
    QMUIRadiusImageView ivDriver1;
    @BindView(R.id.ivAutingFace)
    QMUIRadiusImageView ivFace;
    @BindView(R.id.ivAutingCar0)
    QMUIRadiusImageView ivCar0;
    @BindView(R.id.ivAutingCar1)
    QMUIRadiusImageView ivCar1;
    @BindView(R.id.tvAuting0)
    TextView tv0;
    @BindView(R.id.tvAuting00)
    TextView tv00;
    @BindView(R.id.tvAuting01)
    TextView tv01;
    @BindView(R.id.tvAuting02)
    TextView tv02;
    @BindView(R.id.tvAuting10)
    TextView tv10;
    @BindView(R.id.tvAuting11)
    TextView tv11;
    @BindView(R.id.tvAutingArea0)
    TextView tvArea0;
    @BindView(R.id.tvAutingBangding1)
    TextView tvBangding1;
    @BindView(R.id.tvAutingCarColor)
    TextView tvCarColor;
    @BindView(R.id.linAuting1)
    LinearLayout lin1;
    @BindView(R.id.linAuting3)
    LinearLayout lin3;
    @BindView(R.id.linAutingIntroduction)
    LinearLayout linIntroduction;
    @BindView(R.id.linAutingLocation)
    LinearLayout linLocation;
    @BindView(R.id.linTaxiLicense)
    LinearLayout linTaxiLicense;
    @BindView(R.id.linAutingShopName)
    LinearLayout linShopNameRange;
    @BindView(R.id.ivTaxiLicense)
    QMUIRadiusImageView ivTaxiLicense;
    @BindView(R.id.road_license)
    LinearLayout roadLicense;
    /**
     * Driver type radios: postUpdateExamine sends driver_type "2" when dType1 is checked and "1"
     * otherwise; submit for types 1 and 4 needs one of them checked.
     */
    @BindView(R.id.rb_car_type1)
    RadioButton dType1;
    @BindView(R.id.rb_car_type2)
    RadioButton dType2;
    /**
     * Car type radios: car_type is sent as "1" when carType1 is checked and "2" otherwise.
     */
    @BindView(R.id.rb_car_type21)
    RadioButton carType1;
    @BindView(R.id.rb_car_type22)
    RadioButton carType2;
    /**
     * 道路运输证
     */
    @BindView(R.id.imgRoadLicense)
    QMUIRadiusImageView roadLicenseImageView;

    @BindView(R.id.tvAutingLocation)
    TextView tvLocation;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.car_color)
    LinearLayout carColorContainer;
    private String mTitle;
    /**
     * Certification type read from the intent (default 1); it picks the labels, which fields are
     * validated, the submit URL and which params are sent as express_type and extras.
     */
    private int autType;
    /**
     * pid, cid and aid hold region ids returned by RegionActivity; a parent change resets the
     * lower levels to the empty string, which the submit checks treat as missing.
     */
    private String pid;//省级
    private String cid;//市级
    private String aid;//城区
    private String true_name;
    private String idcard;
    private String sex;
    /**
     * The photo fields (true_head through car_front, plus taxi_license and road_license) hold the
     * value the upload endpoint returned for each slot, not the local file path.
     */
    private String true_head;
    private String idcard_front;
    private String idcard_back;
    private String idcard_hand;
    private String jiacard_front;
    private String xingcard_front;
    private String car_number;
    private String car_brand;
    private String car_profile;
    /**
     * Fixed seat count sent as car_persons for types 1 and 4.
     */
    private String car_persons = "5";
    private String car_front;
    private String business_card;//营业执照
    private String introduction;//简介
    private String introduction_images;//简介图片
    private String location;
    /**
     * Stays null until PoiActivity returns a location; while null, the store types send the
     * App-held address and coordinates instead.
     */
    private String location_lat;
    private String location_lng;
    private String store_name;//店铺名称
    private String jingying_range;//经营范围
    private String ali_number;//支付宝
    private String openid;
    /**
     * Submit endpoint chosen in initView: driver types 1 and 4 share one path, store types 3, 5
     * and 6 share another.
     */
    private String mUrl;
    private String proName;
    private String cityName;
    private String counyName;
    private String title;
    private String type;
    private String taxi_license;
    private String colorId;
    private String colorName;
    private String road_license;
    /**
     * True when launched with fromLogin == 1; changes what the back button does.
     */
    private boolean isFromLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auting;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Read before setIvBack, because setIvBack picks the back-button action from this flag.
        isFromLogin = getIntent().getIntExtra("fromLogin", 0) == 1;
        setIvBack();
        // Only types 1, 3, 4, 5 and 6 set a title and URL; any other value leaves mTitle and mUrl
        // null.
        autType = getIntent().getIntExtra("type", 1);
        switch (autType) {
            case 1:
                mTitle = "司机认证";
                mUrl = "/driver/addCheckDriver";
                break;
            case 3:
                mTitle = "超市认证";
                mUrl = "/driver/updateStore";
                break;
            case 4:
                mTitle = "跑腿认证";
                mUrl = "/driver/addCheckDriver";
                break;
            case 5:
                mTitle = "叫餐认证";
                mUrl = "/driver/updateStore";
                break;
            case 6:
                mTitle = "生活认证";
                mUrl = "/driver/updateStore";
                break;
        }
        setTvTitle(mTitle);
        // The driver-type radio block is hidden first and shown again only for type 1, so type 4
        // gets the driver layout without it.
        findViewById(R.id.car_type).setVisibility(View.GONE);
        if (autType == 1 || autType == 4) {
            tv0.setText("温馨提示：驾驶证件需保证是本人持有，清晰且完整");
            tv00.setText("驾驶证件");
            ivDriver0.setImageResource(R.drawable.driver_jsz);
            tv01.setText("点击拍摄（驾驶证）");
            ivDriver1.setImageResource(R.drawable.driver_xsz);
            tv02.setText("点击拍摄（行驶证）");
            lin1.setVisibility(View.VISIBLE);
            lin3.setVisibility(View.GONE);
            ivCar0.setImageResource(R.drawable.driver_car_car);
            tv10.setText("车辆及手持身份证");
            tv11.setText("点击拍摄（车辆）");
            linIntroduction.setVisibility(View.GONE);
            linTaxiLicense.setVisibility(View.VISIBLE);
            if (autType == 1) {
                findViewById(R.id.car_type).setVisibility(View.VISIBLE);
            }
        } else {
            // Store types relabel the shared photo slots: slots 2 and 3 become business licence
            // and shop photos, slot 4 the shop logo; type 6 also hides the shop name and range
            // row.
            if (autType == 3 || autType == 6 || autType == 5) {
                tv0.setText("温馨提示：营业证件需保证是本人持有，清晰且完整");
                tv00.setText("营业证件及店铺");
                ivDriver0.setImageResource(R.drawable.life_yy_zz);
                tv01.setText("点击拍摄（营业执照）");
                ivDriver1.setImageResource(R.drawable.life_yy_dp);
                tv02.setText("点击拍摄（店铺）");
                lin1.setVisibility(View.GONE);
                lin3.setVisibility(View.VISIBLE);
                ivCar0.setImageResource(R.drawable.life_dp_logo);
                tv10.setText("店铺logo及手持身份证");
                tv11.setText("点击拍摄（店铺logo）");
                linIntroduction.setVisibility(View.VISIBLE);
                if (autType == 6) {
                    linShopNameRange.setVisibility(View.GONE);
                } else {
                    linShopNameRange.setVisibility(View.VISIBLE);
                }
                linTaxiLicense.setVisibility(View.GONE);
            }
        }
        // The vehicle-plate keyboard is attached to the plate field except when RomUtils reports
        // that ROM on API level 29 or 30; there the system keyboard stays.
        if (!((RomUtils.isXiaomi() && Build.VERSION.SDK_INT == 29) || (RomUtils.isXiaomi() && Build.VERSION.SDK_INT == 30)))
            VehicleKeyboardHelper.bind(etCar_name);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Starts the asynchronous color list fetch so chooseColor has data; colorIndex -1 means no
        // color is preselected in the picker.
        getColors();
        colorIndex = -1;

        ((RadioGroup) findViewById(R.id.rg_car_type2)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                etCar_name.clearFocus();
                radioGroup.requestFocus();
            }
        });
        ((RadioGroup) findViewById(R.id.rg_car_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                etCar_name.clearFocus();
                radioGroup.requestFocus();
            }
        });
    }

    @OnClick({R.id.ivAutingId0, R.id.qivHeadImage, 2131297056, 2131297057, R.id.ivAutingDriver0, R.id.ivAutingDriver1, R.id.ivAutingFace, R.id.ivAutingCar0, R.id.ivAutingCar1,
            R.id.linAutingArea0, R.id.linAutingArea1, R.id.linAutingArea2, R.id.linAutingLocation, R.id.butAuting, R.id.tvAutingCarColor, R.id.ivTaxiLicense, R.id.imgRoadLicense})
    public void onClick(View v) {
        // Every click first snapshots the text inputs into fields, so the submit branch validates
        // and sends what is currently typed.
        true_name = etName.getText().toString().trim();
        idcard = etId.getText().toString().trim();
        car_number = etCar_name.getText().toString().trim();
        business_card = etBusiness_card.getText().toString().trim();
        introduction = etIntroduction.getText().toString().trim();
        store_name = etStore_name.getText().toString().trim();
        jingying_range = etJingying_range.getText().toString().trim();
        location = tvLocation.getText().toString();
        ali_number = etAlipay.getText().toString().trim();
        etCar_name.clearFocus();
        v.requestFocus();
        switch (v.getId()) {
            // Each photo view maps to a slot number (0 to 7 and 9, no 8) that is used as the
            // picker request code and read back in setUI.
            case R.id.ivTaxiLicense:
                openFallery(7);
                break;
            case R.id.imgRoadLicense:
                openFallery(9);
                break;
            case R.id.ivAutingId0:
                openFallery(0);
                break;
            case R.id.qivHeadImage:
                openFallery(1);
                break;
            case R.id.ivAutingDriver0:
                openFallery(2);
                break;
            case R.id.ivAutingDriver1:
                openFallery(3);
                break;
            case R.id.ivAutingFace:
                openFallery(6);
                break;
            case R.id.ivAutingCar0:
                openFallery(4);
                break;
            case R.id.ivAutingCar1:
                openFallery(5);
                break;
            // Region pickers use request codes 2, 3 and 4 for province, city and area; the "id"
            // extra is the parent id, empty for provinces.
            case R.id.linAutingArea0:
                type = "p";
                startActivityForResult(new Intent(this, RegionActivity.class).putExtra("type", type).putExtra("id", ""), 2);
                break;
            case R.id.linAutingArea1:
                // A city list needs a province id and an area list needs a city id, so each level
                // is refused until its parent is chosen.
                if (TextUtils.isEmpty(pid)) {
                    showMessage("请选择省");
                    return;
                }
                type = "c";
                startActivityForResult(new Intent(this, RegionActivity.class).putExtra("type", type).putExtra("id", pid), 3);
                break;
            case R.id.linAutingArea2:
                if (TextUtils.isEmpty(cid)) {
                    showMessage("请选择市");
                    return;
                }
                type = "a";
                startActivityForResult(new Intent(this, RegionActivity.class).putExtra("type", type).putExtra("id", cid), 4);
                break;
            // Request code 9 also belongs to the road licence photo slot; onActivityResult tells
            // the two apart by result code (9 from this picker).
            case R.id.linAutingLocation:
                startActivityForResult(new Intent(this, PoiActivity.class), 9);
                break;
            case R.id.tvAutingCarColor:
                chooseColor();
                break;
            // Checks run in a fixed order and stop at the first missing value; each failure shows
            // the same generic dialog without naming the field. Example: with no ID front photo
            // the dialog appears even if everything else is filled.
            case R.id.butAuting:
                if (TextUtils.isEmpty(idcard_front)) {
                    showDialog();
                    return;
                }
                if (TextUtils.isEmpty(idcard_back)) {
                    showDialog();
                    return;
                }
                if (TextUtils.isEmpty(true_name)) {
                    showDialog();
                    return;
                }
                if (TextUtils.isEmpty(idcard)) {
                    showDialog();
                    return;
                }
                if (TextUtils.isEmpty(pid)) {
                    showDialog();
                    return;
                }
                if (TextUtils.isEmpty(cid)) {
                    showDialog();
                    return;
                }
                if (TextUtils.isEmpty(aid)) {
                    showDialog();
                    return;
                }
                if (TextUtils.isEmpty(jiacard_front)) {
                    showDialog();
                    return;
                }
                if (TextUtils.isEmpty(xingcard_front)) {
                    showDialog();
                    return;
                }
                if (TextUtils.isEmpty(car_front)) {
                    showDialog();
                    return;
                }
                if (TextUtils.isEmpty(idcard_hand)) {
                    showDialog();
                    return;
                }
                if (TextUtils.isEmpty(true_head)) {
                    showDialog();
                    return;
                }
                // Driver types also need a plate number, a checked radio in each radio group, a
                // color and the taxi and road licence photos.
                if (autType == 1 || autType == 4) {
                    if (TextUtils.isEmpty(car_number)) {
                        showDialog();
                        return;
                    }
                    if (!dType1.isChecked() && !dType2.isChecked()) {
                        showDialog();
                        return;
                    }
                    if (!carType1.isChecked() && !carType2.isChecked()) {
                        showDialog();
                        return;
                    }
                    if (StringUtils.isEmpty(colorId)) {
                        showDialog();
                        return;
                    }
                    if (TextUtils.isEmpty(taxi_license)) {
                        showDialog();
                        return;
                    }
                    if (TextUtils.isEmpty(road_license)) {
                        showDialog();
                        return;
                    }
                } else {
                    // Type 3 needs business card, introduction, store name and range; type 6 needs
                    // only the first two; type 5 passes on the common checks alone.
                    if (autType == 3) {
                        if (TextUtils.isEmpty(business_card)) {
                            showDialog();
                            return;
                        }
                        if (TextUtils.isEmpty(introduction)) {
                            showDialog();
                            return;
                        }
                        if (TextUtils.isEmpty(store_name)) {
                            showDialog();
                            return;
                        }
                        if (TextUtils.isEmpty(jingying_range)) {
                            showDialog();
                            return;
                        }
                    } else {
                        if (autType == 6) {
                            if (TextUtils.isEmpty(business_card)) {
                                showDialog();
                                return;
                            }
                            if (TextUtils.isEmpty(introduction)) {
                                showDialog();
                                return;
                            }
                        }
                    }
                }
                postUpdateExamine(autType, mUrl);
                break;
        }
    }

    /**
     * Shows the "fill in all information" alert; only its confirm view is wired, and it just
     * dismisses the dialog.
     */
    public void showDialog() {
        IAlertDialog iAlertDialog = new IAlertDialog(this, IAlertDialog.LayoutStyle.DIALOG_FILL_IN, Gravity.CENTER);
        iAlertDialog.setMessage("请将信息填写完整！");
        ((TextView) iAlertDialog.findViewById(R.id.tv_tips_dialog_confirm)).setOnClickListener(v -> iAlertDialog.dismiss());
        iAlertDialog.show();
        // The window exists once the dialog is shown; its y is moved to -100 with
        // horizontal-center gravity, lifting the dialog above the screen center.
        Window dialogWindow = iAlertDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0; // 新位置X坐标
            lp.y = -100; // 新位置Y坐标
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Popup currently showing the color picker, kept so a second tap while it is open does nothing
     * and the item callback can dismiss it.
     */
    BasePopupView popupView = null;
    /**
     * Index of the last chosen color in ColorSelectActivity.colorBeans, passed back to the picker
     * so it opens on the current choice; -1 means none.
     */
    int colorIndex = -1;

    /**
     * Opens a bottom color list built from the static list that getColors fills; picking an item
     * stores its id and name, updates the label and closes the popup.
     */
    void chooseColor() {
        if (popupView != null && popupView.isShow()) {
            return;
        }
        popupView = new XPopup.Builder(this)
                .asCustom(new BottomColorView(this, ColorSelectActivity.colorBeans, colorIndex).setItemClick((item, index) -> {
                    colorIndex = index;
                    colorId = item.id + "";
                    colorName = item.car_color;
                    tvCarColor.setText(colorName);
                    popupView.dismiss();
                }));
        popupView.show();
    }

    /**
     * Same color request as getColors, but also shows the color row only when the server returns
     * at least one color and hides it on empty or error.
     */
    void updateColorChoose() {
        RxHttp.postForm("driver/colorList")
                .asResponseList(ColorSelectActivity.ColorBean.class).as(RxLife.asOnMain(this))
                .subscribe(new SilentObserver<List<ColorSelectActivity.ColorBean>>() {
                    @Override
                    public void onNext(List<ColorSelectActivity.ColorBean> list) {
                        ColorSelectActivity.colorBeans = list;
                        if (list.size() > 0) {
                            carColorContainer.setVisibility(View.VISIBLE);
                        } else {
                            carColorContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // On failure the shared list becomes empty rather than left as it was, so
                        // readers get a list with no entries.
                        ColorSelectActivity.colorBeans = new ArrayList<>();
                        carColorContainer.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Opens the picker at once when both the storage group and camera are granted; otherwise shows
     * a consent dialog first, and only its positive button goes on to the system request.
     */
    public void openFallery(final int num) {

        if (XXPermissions.isGranted(this, Permission.Group.STORAGE) && XXPermissions.isGranted(this, Permission.CAMERA)) {
            openFallery2(num);
        } else {
            IAlertDialog iAlertDialog = new IAlertDialog(this, IAlertDialog.LayoutStyle.DEFAULT, Gravity.CENTER);
            iAlertDialog.setMessage("需要存储和相机权限来访问相册或拍照，用来完善您的认证信息")
                    .setPositiveMsg("同意")
                    .setNegativeMsg("拒绝")
                    .setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPermission(num);
                        }
                    }).show();
        }
    }

    /**
     * A top banner repeats the reason while the system prompt is up; it is dismissed on both grant
     * and denial, and only onGranted opens the picker for the same slot.
     */
    private void getPermission(final int num) {
        BasePopupView popup = new XPopup.Builder(this).isDestroyOnDismiss(true).popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(new NotificationMsgPopup(this, "需要存储和相机权限来访问相册或拍照，用来完善您的认证信息"));
        popup.show();
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        popup.dismiss();
                        openFallery2(num);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        popup.dismiss();
                    }
                });
    }

    /**
     * Single image picker with a camera button and compression for images of 100 KB and above; the
     * slot number is the request code, so the choice comes back to onActivityResult with it.
     */
    private void openFallery2(int num) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCamera(true)// 是否显示拍照按钮
                .isCompress(true)// 是否压缩
                .selectionMode(PictureConfig.SINGLE)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(num);
    }

    /**
     * Sends the file as a multipart part named "file", with the local path also in the form keys.
     * A response with code 100 passes data.toString() to setUI for the slot; any other code shows
     * the server message, and a null body is ignored.
     */
    public void postUploadFile(String file, final int num) {
        Logger.e("zzdc", "file = " + file);
        Map<String, String> keys = new HashMap<>();
        keys.put("file", file);

        super.postDataWithFile(keys, "file", new File(file), new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    setUI(response.body().data.toString(), num);
                } else {
                    showMessage(response.body().msg);
                }
            }
        });
    }

    /**
     * Stores the uploaded value in the field for the slot and previews it; numbers outside 0 to 7
     * and 9 are ignored, so nothing is recorded for them.
     */
    public void setUI(String path, int num) {
        switch (num) {
            case 0:
                idcard_front = path;
                setImg(ivId0, path);
                break;
            case 1:
                idcard_back = path;
                setImg(ivId1, path);
                break;
            case 2:
                jiacard_front = path;
                setImg(ivDriver0, path);
                break;
            case 3:
                xingcard_front = path;
                setImg(ivDriver1, path);
                break;
            case 4:
                car_front = path;
                setImg(ivCar0, path);
                break;
            case 5:
                idcard_hand = path;
                setImg(ivCar1, path);
                break;
            case 6:
                true_head = path;
                setImg(ivFace, path);
                break;
            case 7:
                taxi_license = path;
                setImg(ivTaxiLicense, path);
                break;
            case 9:
                road_license = path;
                setImg(roadLicenseImageView, path);
                break;

        }
    }

    /**
     * Loads the stored value with Glide, center-cropped, with the default certification image
     * shown while loading.
     */
    public void setImg(final QMUIRadiusImageView imageView, String path) {
        Glide.with(this)
                .load(path)
                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .apply(new RequestOptions().placeholder(R.drawable.ic_defalut_aut))
                .into(imageView);
    }

    //提交认证资料
    public void postUpdateExamine(int type, String url) {
        // Sex comes from the second-to-last ID number character: odd digit gives 男, even gives 女.
        // Example: "...0213" has '1', odd, so 男; "...0223" has '2', so 女. A number shorter than
        // two characters or a non-digit there makes parsing fail, and the default 男 stays.
        char[] cc1 = idcard.toCharArray();
        char i1 = cc1.length >= 2 ? cc1[cc1.length - 2] : ' ';
        // This local value, not the sex field, is what gets sent.
        String sex = "男";
        try {
            int i = Integer.parseInt(i1 + "");
            sex = i % 2 == 0 ? "女" : "男";
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);//省
        params.put("cid", cid);// 市
        params.put("aid", aid);//区
        params.put("true_name", true_name);
        params.put("true_head", true_head);
        params.put("sex", sex);
        params.put("idcard", idcard);
        params.put("idcard_hand", idcard_hand);
        params.put("idcard_front", idcard_front);
        params.put("idcard_back", idcard_back);
        params.put("ali_number", ali_number);
        params.put("jiacard_front", jiacard_front);
        params.put("xingcard_front", xingcard_front);
        params.put("car_front", car_front);
        // The type number is sent as express_type, so the server sees which certification form
        // this is.
        params.put("express_type", String.valueOf(type));
        // Only type 1 sends road_transport, driver_type, car_type and car_color_id; type 4 sends
        // the shared car fields and taxi_operation.
        if (type == 1) {
            params.put("car_profile", car_profile);
            params.put("car_number", car_number);
            params.put("car_persons", car_persons);
            params.put("car_brand", car_brand);
            params.put("taxi_operation", taxi_license);
            params.put("road_transport", road_license);
            params.put("driver_type", dType1.isChecked() ? "2" : "1");
            params.put("car_type", carType1.isChecked() ? "1" : "2");
            params.put("car_color_id", colorId);
        } else {
            if (type == 4) {
                params.put("car_profile", car_profile);
                params.put("car_number", car_number);
                params.put("car_persons", car_persons);
                params.put("car_brand", car_brand);
                params.put("taxi_operation", taxi_license);
            } else if (type == 3 || type == 5) {
                params.put("jingying_range", jingying_range);
                params.put("introduction", introduction);
                params.put("introduction_images", introduction_images);
                // Store types send the address and coordinates picked in PoiActivity, and fall
                // back to the values held in App when nothing was picked.
                params.put("location", location_lat != null ? location : App.place_address);
                params.put("location_lat", location_lat != null ? location_lat : String.valueOf(App.myLatitude));
                params.put("location_lng", location_lng != null ? location_lng : String.valueOf(App.myLongitude));
                params.put("store_name", store_name);
                params.put("business_card", business_card);//营业执照
            } else if (type == 6) {
                params.put("introduction", introduction);//简介
                params.put("location", location_lat != null ? location : App.place_address);
                params.put("location_lat", location_lat != null ? location_lat : String.valueOf(App.myLatitude));
                params.put("location_lng", location_lng != null ? location_lng : String.valueOf(App.myLongitude));
                params.put("introduction_images", introduction_images);//简介图片
                params.put("business_license", business_card);//经营执照
            }
        }
        // On code 100 the driver info is reloaded, which leaves this screen; the server message is
        // shown whatever the code, and a null body shows nothing.
        super.postData(url, params, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> bean) {
                if (bean.body() == null) {
                    return;
                }
                if (bean.body().code == 100) {
                    getDriverinfo();
                }
                showMessage(bean.body().msg);
            }
        });
    }

    //获取司机信息
    public void getDriverinfo() {
        // Fetches the current driver record with the token, marks the local user status as 1, and
        // on code 100 closes this screen and opens AutStatusActivity with isLogin = 1 and the
        // parsed record.
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        super.postData("/driver/getDriverInfo", params, new StringCallbackDialog(this) {
            @Override
            public void onSuccess(Response<String> bean) {
                // The body is parsed by hand from the raw string, since this callback yields text
                // rather than a bean.
                DriverInfoData driverInfoData = GsonUtils.gsonIntance().gsonToBean(bean.body(), DriverInfoData.class);
                // Set before the code check, so the local status changes even when the server then
                // returns an error.
                UserUtils.getUserData().setStatus(1);
                if (driverInfoData.getCode() == 100) {
                    switch (driverInfoData.getData().getType()) {
                        case 1:
                            title = "司机认证";
                            break;
                        case 2:
                            title = "商铺认证";
                            break;
                        case 3:
                            title = "超市认证";
                            break;
                        case 4:
                            title = "跑腿认证";
                            break;
                        case 5:
                            title = "叫餐认证";
                            break;
                        case 6:
                            title = "生活认证";
                            break;
                    }
                    // finish() only schedules closing, so startActivity still runs from this
                    // activity and the status screen replaces it in the back stack.
                    finish();
                    Bundle bundle = new Bundle();
                    bundle.putInt("isLogin", 1);
                    bundle.putSerializable("driver", driverInfoData);
                    startActivity(new Intent(AutingActivity.this, AutStatusActivity.class).putExtras(bundle));
                } else {
                    showMessage(driverInfoData.getMsg());
                }
            }
        });
    }


    /**
     * Results are routed by resultCode, not requestCode, because region, location and photo
     * requests share the numbers 2, 3, 4 and 9. A null intent, such as a cancelled picker, is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Result code 1 comes from RegionActivity, with request codes 2, 3 and 4 for province,
            // city and area.
            if (resultCode == 1) {
                switch (requestCode) {
                    case 2:
                        // Lower levels are cleared only when an earlier province differed from the
                        // new one. Example: pid "10", then choosing "12" clears city and area;
                        // choosing "10" again keeps them; the first choice (pid null) clears
                        // nothing.
                        boolean unsameP = pid != null && !pid.equals(data.getStringExtra("id"));
                        pid = data.getStringExtra("id");
                        tvArea0.setText((proName = data.getStringExtra("name")));
                        if (unsameP) {
                            cid = "";
                            tvArea1.setText((cityName = ""));
                            aid = "";
                            tvArea2.setText((counyName = ""));
                        }
                        break;
                    case 3:
                        // Same rule one level down: a different city clears only the area.
                        boolean unsameC = cid != null && !cid.equals(data.getStringExtra("id"));
                        cid = data.getStringExtra("id");
                        tvArea1.setText((cityName = data.getStringExtra("name")));
                        if (unsameC) {
                            aid = "";
                            tvArea2.setText((counyName = ""));
                        }
                        break;
                    case 4:
                        aid = data.getStringExtra("id");
                        tvArea2.setText((counyName = data.getStringExtra("name")));
                        break;
                }
            } else if (resultCode == 9) {
                // Result code 9 is the location picker; storing lat makes postUpdateExamine use
                // these values instead of the App fallback.
                location_lat = data.getStringExtra("lat");
                location_lng = data.getStringExtra("lng");
                location = data.getStringExtra("address");
                tvLocation.setText(location);
                Logger.e("bangzhu", "  lat = " + location_lat + "  lng = " + location_lng + "   address = " + location + "   city = " + data.getStringExtra("cityName"));
            } else if (resultCode == 9988) {
                // Result code 9988 carries a color id and name; colorIndex is not updated here, so
                // the bottom picker keeps its old preselection.
                colorId = data.getStringExtra("id");
                colorName = data.getStringExtra("name");
                tvCarColor.setText(colorName);
            } else {
                // Any other result code is taken as a picker result; the request code is the photo
                // slot, so it is passed straight on to the upload.
                List<LocalMedia> images1 = PictureSelector.obtainMultipleResult(data);// 图片选择结果回调
                // Only the first selected item is read, matching single-selection mode; the
                // compressed path is preferred and the original path is used when compression left
                // none.
                String photoPath = images1.get(0).getCompressPath();
                if (TextUtils.isEmpty(photoPath)) {
                    photoPath = PictureSelector.obtainMultipleResult(data).get(0).getRealPath();
                }
                if (!TextUtils.isEmpty(photoPath)) {
                    postUploadFile(photoPath, requestCode);
                } else {
                    showMessage("选择图片出错，请重试!");
                }
            }
        }
    }

    /**
     * From login, back goes to the main screen; otherwise this activity is removed through
     * ScreenManagerUtils.
     */
    @Override
    public void setIvBack() {
        ImageView imageView = findViewById(R.id.baseIvBack);
        imageView.setVisibility(View.VISIBLE);
        if (isFromLogin) {
            imageView.setOnClickListener(view -> goMain());
        } else {
            imageView.setOnClickListener(view -> ScreenManagerUtils.getInstance().removeActivity(this));
        }
    }

    /**
     * Main is opened only after startEMClient reports success; NEW_TASK with CLEAR_TASK drops the
     * existing back stack, this screen included. On failure nothing happens.
     */
    void goMain() {
        App.getInstance().startEMClient(success -> {
            if (success) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
            }
        });
    }

    /**
     * Fills the static ColorSelectActivity.colorBeans that chooseColor reads; the result is
     * delivered on the main thread and bound to this activity's lifecycle through RxLife.
     */
    void getColors() {
        RxHttp.postForm("driver/colorList")
                .asResponseList(ColorSelectActivity.ColorBean.class).as(RxLife.asOnMain(this))
                .subscribe(new SilentObserver<List<ColorSelectActivity.ColorBean>>() {
                    @Override
                    public void onNext(List<ColorSelectActivity.ColorBean> list) {
                        ColorSelectActivity.colorBeans = list;
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // An error leaves an empty list, so the color picker opens with no entries
                        // instead of stale ones.
                        ColorSelectActivity.colorBeans = new ArrayList<>();
                    }
                });
    }
}
