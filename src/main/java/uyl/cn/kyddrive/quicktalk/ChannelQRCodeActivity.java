/*
 * Shows a channel's QR code card and saves it to the gallery as an image. initData reads
 * channel_id and fetches the code, name, avatar and member count, and the response handler loads
 * them into the card. Tapping save renders the card container clSaveImage into a bitmap and hands
 * it to ImgUtils.
 */
package uyl.cn.kyddrive.quicktalk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririra.commondata.Constants;

import java.util.HashMap;
import java.util.Map;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.ChannelQRCodeBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.utils.ImgUtils;

/**
 * 频道二维码
 */
public class ChannelQRCodeActivity extends BaseActivity {

    /**
     * Stays -1 until initData reads the intent, and remains -1 if the extra is missing.
     */
    private int channel_id = -1;
    @BindView(R.id.clSaveImage)
    ConstraintLayout clSaveImage;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.qivImage)
    QMUIRadiusImageView qivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @Override
    public void initView() {
        setIvBack();
        // Blank placeholder title, replaced by the channel name once the request succeeds.
        setTvTitle("  ");
    }

    @Override
    public void initData() {
        channel_id = getIntent().getIntExtra("channel_id",-1);
        getQRCode();
    }

    @OnClick({R.id.tvSave})
    public void onClick(View v){
        if (v.getId() == R.id.tvSave){
            // Snapshots the card as it is shown at that moment, so saving before the images load
            // captures whatever is currently on screen.
            ImgUtils.saveImageToGallery(this,createViewBitmap(clSaveImage));
        }
    }

    private void getQRCode() {
        Map<String, String> params = new HashMap<>();
        params.put("channel_id",channel_id+"");
        postData(Constants.Intercom_QRCode, params, new DialogCallback<ResponseBean<ChannelQRCodeBean>>(ChannelQRCodeActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<ChannelQRCodeBean>> response) {
                if (response.body() == null) return;
                // Code 100 fills the card; for example, name A with c_number 12 shows A（12人）. Any
                // other code shows the server message.
                if (response.body().code == 100){
                    setTvTitle(response.body().data.getName());
                    Glide.with(ChannelQRCodeActivity.this).load(response.body().data.getQrcode()).apply(new RequestOptions().error(R.drawable.order_img_default)).into(ivQRCode);
                    Glide.with(ChannelQRCodeActivity.this).load(response.body().data.getImage()).apply(new RequestOptions().error(R.drawable.order_img_default)).into(qivImage);
                    tvName.setText(String.format("%s（%s人）", response.body().data.getName(), response.body().data.getC_number()));
                }else {
                    showMessage(response.body().msg);
                }
            }
        });
    }

    /**
     * 根据View创建Bitmap
     *
     * @param view View
     * @return 保存时的Bitmap
     */
    public Bitmap createViewBitmap(View view) {
        // Uses the view's laid-out size, so it must be called after layout. A width or height of 0
        // makes Bitmap.createBitmap throw.
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Pins the layout params to the current size for the draw, then restores the original
        // params.
        view.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        view.draw(canvas);
        view.setLayoutParams(lp);
        return bitmap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_qr_code;
    }
}
