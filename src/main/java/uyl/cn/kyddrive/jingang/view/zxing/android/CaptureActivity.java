/*
 * Reads a code from an image the user picks, with no camera involved. The album button starts an
 * ACTION_GET_CONTENT request for images. The result is decoded into a Bitmap and passed to ZXing.
 * On success the text and a downscaled copy of the image go back to the caller as extras before
 * the screen finishes. Failure to load or decode leaves the screen open and shows a message.
 */
package uyl.cn.kyddrive.jingang.view.zxing.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralrarel.base.BaseActivity;

import java.io.InputStream;

import uyl.cn.kyddrive.R;

/**
 * 扫一扫：识别二维码，结果交回调用方（codedContent 为内容，codedBitmap 为识别的图片）。
 * 这里没有相机，二维码从相册选取的图片中识别。
 */
public class CaptureActivity extends BaseActivity {

    /**
     * Request code that lets onActivityResult ignore results from other requests.
     */
    private static final int REQUEST_ALBUM = 0x201;
    /**
     * Longest side, in pixels, of the bitmap placed in the result.
     */
    private static final int THUMB_SIZE = 256;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("扫一扫");
        findViewById(R.id.tvAlbum).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = loadBitmap(data.getData());
        String content = bitmap == null ? null : decode(bitmap);
        if (content == null) {
            showMessage("未识别到二维码");
            return;
        }
        Intent result = new Intent();
        result.putExtra("codedContent", content);
        result.putExtra("codedBitmap", thumbnail(bitmap));
        setResult(RESULT_OK, result);
        finish();
    }

    private Bitmap loadBitmap(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // Both an exception while reading and data that decodeStream can't turn into an image
            // give null, which the caller treats like an unrecognised code.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 缩小图片以便放入结果 Intent
     */
    private static Bitmap thumbnail(Bitmap src) {
        int max = Math.max(src.getWidth(), src.getHeight());
        if (max <= THUMB_SIZE) {
            return src;
        }
        // E.g. a 1080 x 1920 image scales by 256/1920 to 144 x 256; the max(1, ...) keeps a very
        // thin image from reaching zero width.
        float scale = (float) THUMB_SIZE / max;
        int w = Math.max(1, Math.round(src.getWidth() * scale));
        int h = Math.max(1, Math.round(src.getHeight() * scale));
        return Bitmap.createScaledBitmap(src, w, h, true);
    }

    /**
     * 识别图片中的二维码，识别不到返回 null
     */
    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // ARGB pixels from getPixels are turned into luminance values for ZXing.
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            // MultiFormatReader without hints tries every format it supports, so barcodes other
            // than QR codes can also be returned; no match throws and yields null.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
