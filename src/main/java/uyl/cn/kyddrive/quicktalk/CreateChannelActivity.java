/*
 * Screen for creating a channel from a head image, a name and an introduction, with the driver's
 * certified region shown read-only. Tapping the image row opens a single-image gallery picker. Its
 * result arrives in onActivityResult, where the file is uploaded. Only a successful upload stores
 * the returned URL and the picked media. Create requires that URL and both texts, posts them, and
 * on code 100 opens a waiting screen, closes this one and broadcasts a channel-created event.
 */
package uyl.cn.kyddrive.quicktalk;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.event.MessageEvent;
import com.ralrarel.utils.GlideEngine;
import com.ralrarel.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.UserInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

public class CreateChannelActivity extends BaseActivity {
    @BindView(R.id.qivHeadImage)
    QMUIRadiusImageView qivHeadImage;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etIntroduction)
    EditText etIntroduction;


    /**
     * Request code that links the picker launch to its result in onActivityResult.
     */
    private final int SELECT_IMAGE = 105;

    
    /**
     * Set only after an upload answers with code 100. createChannel refuses to post while it is
     * empty.
     */
    private String headImageURL;
    /**
     * The last successfully uploaded pick, passed back to the picker as its preselection.
     */
    private LocalMedia localMedia;
    private UserInfoBean driverInfo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_create_channel;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("创建频道");
        // Without driver info the screen closes at once. The return skips the address line, which
        // would otherwise read from null.
        driverInfo = getDriverInfo();
        if (driverInfo == null){
            finish();
            return;
        }
        // The region is shown as province-city-area in that order.
        tvAddress.setText(String.format("认证地区：%s-%s-%s",driverInfo.getProvince(),driverInfo.getCity(),driverInfo.getArea()));
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rlHeadImage, R.id.btnCreate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCreate:
                createChannel();
                break;
            case R.id.rlHeadImage:
                chooseImage();
                break;
            default:
                break;
        }
    }

    private void chooseImage() {
        // The list holds at most the previous pick, so the gallery opens with it already checked.
        // maxSelectNum(1) with SINGLE mode limits the choice to one image.
        List<LocalMedia> selectList = new ArrayList<>();
        if (localMedia != null) {
            selectList.add(localMedia);
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)
                .imageSpanCount(4)
                .isCamera(true)
                .compress(true)
                .minimumCompressSize(100)
                .selectionMode(PictureConfig.SINGLE)
                .selectionMedia(selectList)/**已经选择的图片*/
                .forResult(SELECT_IMAGE);
    }

        /**
     * 创建频道
     */
    private void createChannel() {
        // isEmpty checks length only, so text made of spaces counts as filled in.
        if (TextUtils.isEmpty(headImageURL)||TextUtils.isEmpty(etName.getText().toString())||TextUtils.isEmpty(etIntroduction.getText().toString())) {
            ToastUtils.showToast("请将以上内容填写完整！");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("image",headImageURL);
        map.put("name",etName.getText().toString());
        map.put("content",etIntroduction.getText().toString());
        postData(Constants.Intercom_CreateChannel, map, new DialogCallback<ResponseBean<String>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (null == response.body()) {
                    return;
                }
                // The server message is shown whatever the code is. Only code 100 counts as
                // success.
                ToastUtils.showToast(response.body().msg);
                if (response.body().code == 100) {
                    startActivity(new Intent(CreateChannelActivity.this, ExamineWaitingActivity.class)
                            .putExtra("title", "创建频道")
                            .putExtra("tips", "正在审核中，请耐心等待哦~"));
                    // This screen closes after the waiting screen starts, and then CHANNEL_CREATE
                    // is posted so subscribers can react.
                    finishActivity();
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_CREATE));
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_IMAGE) {
            // Nothing happens when no media comes back.
            if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                // Only the first item is used, since the picker allows a single image.
                String imgPath = mediaList.get(0).getPath();
                if (!TextUtils.isEmpty(imgPath)) {
                    postUploadFile(new File(imgPath), new DialogCallback<ResponseBean>(this) {
                        @Override
                        public void onSuccess(Response<ResponseBean> response) {
                            if (null == response.body()) {
                                return;
                            }
                            if (response.body().code == 100) {
                                // The media and the URL are updated together and only on success,
                                // so a failed upload keeps the earlier image and URL.
                                localMedia = mediaList.get(0);
                                headImageURL = response.body().data.toString();
                                // The preview is loaded from the local file path, not from the
                                // uploaded URL.
                                Glide.with(CreateChannelActivity.this).load(imgPath).into(qivHeadImage);
                            } else {
                                showMessage(response.body().msg);
                            }
                        }
                    });
                } else {
                    // An empty path clears the preview but leaves any earlier headImageURL in
                    // place, so create can still post that earlier image.
                    qivHeadImage.setImageDrawable(null);
                    showMessage("选择图片出错，请重试!");
                }
            }
        }
    }
}
