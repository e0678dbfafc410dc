/*
 * Shows the signed-in user's payment QR code with a name and plate label, or a placeholder layout
 * instead when the user's status is not 2. The QR image, name label and save button only matter in
 * the status-2 case, because updateView is called only there. Saving renders the QR container view
 * to a PNG. The right-hand title button opens CollectionRecordActivity.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.WriterException;
import com.ralrarel.base.BaseActivity;
import com.bririra.commondata.utils.UserUtils;

import java.util.UUID;

import me.jessyan.autosize.utils.AutoSizeUtils;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.view.zxing.encode.CodeCreator;
import uyl.cn.kyddrive.utils.BitmapUtils;

// 收款码
public class GatheringActivity extends BaseActivity {

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("收款码");
        setTvRight("收款记录");
        getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GatheringActivity.this,CollectionRecordActivity.class));
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lin_placeholder);
        // Any status other than 2 shows the placeholder and skips updateView, so no QR code is
        // generated and the name label keeps its layout text.
        if(UserUtils.getUserData().getStatus()!=2){
            linearLayout.setVisibility(View.VISIBLE);
        }else {
            linearLayout.setVisibility(View.GONE);
            updateView();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gathering;
    }


    /**
     * The QR content is the base URL with its "driver/" segment replaced by "zhifu/h5", followed
     * by "/?id=" and the user id, drawn 444 dp square. The label is the first character of the
     * name, then "师傅" and the car number in full-width brackets, so getName() must be non-empty
     * for substring(0,1) to succeed.
     */
    void updateView(){

        try {
            String url = "https://api.example/driver/".replace("driver/","zhifu/h5");
            ((ImageView) findViewById(R.id.img_qr)).setImageBitmap(CodeCreator.createQRCode(url+"/?id="+UserUtils.getUserData().getId(), AutoSizeUtils.dp2px(GatheringActivity.this,444)));
        } catch (WriterException e) {
            // The label below is still filled in when encoding fails, leaving only the image
            // empty.
            ToastUtils.showShort("二维码生成失败");
        }

        ((TextView) findViewById(R.id.tv_name)).setText(UserUtils.getUserData().getName().substring(0,1)+"师傅"+"（"+UserUtils.getUserData().getCar_number()+"）");
    }

    /**
     * The whole qr_container view is captured, not just the QR image, so the name label is saved
     * with the code; the random UUID prefix gives every save its own file name.
     */
    void saveImage(){
        Bitmap bitmap =  BitmapUtils.generateFromView(findViewById(R.id.qr_container));
        BitmapUtils.savePngBitmap(bitmap, UUID.randomUUID().toString()+"qr.png");
        ToastUtils.showShort("保存成功");
    }

}
