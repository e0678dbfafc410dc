/*
 * Shows one message's title, time and HTML content, all taken from intent extras, and loads the
 * HTML's images asynchronously. For each image source, URLImageParser hands Html.fromHtml an empty
 * URLDrawable. When ImageLoader finishes, it fills that drawable and sets the text again so the
 * span is laid out with the new size. ImageLoader has to be initialised before the parser is used,
 * which initView does just before it.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrarel.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uyl.cn.kyddrive.R;

public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.tvMsgDetailTitle)
    TextView tvTitle;
    @BindView(R.id.tvMsgDetailTime)
    TextView tvTime;
    @BindView(R.id.tvMsgDetailSee)
    TextView tvSee;
    @BindView(R.id.tvMsgContent)
    TextView tvContent;
    private String title, time, content;

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("消息内容");

        title = getIntent().getStringExtra("title");
        time = getIntent().getStringExtra("time");
        content = getIntent().getStringExtra("content");

        tvTitle.setText(title);
        tvTime.setText(time);
        tvContent.setText(Html.fromHtml(content));

        ImageLoader imageLoader = ImageLoader.getInstance();
        // Configures ImageLoader with its defaults each time this screen opens, before the parser
        // calls ImageLoader.getInstance().
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        URLImageParser p = new URLImageParser(tvContent);
        tvContent.setText(Html.fromHtml(content, p, null));
    }

    /**
     * Draws the loaded bitmap at the origin, and draws nothing until onLoadingComplete assigns it.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void initData() {

    }

    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView t) {
            mTextView = t;
        }

        @Override
        public Drawable getDrawable(String source) {
            final URLDrawable urlDrawable = new URLDrawable();

            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    urlDrawable.bitmap = loadedImage;
                    // The bounds start empty, so the image takes no space until they are set to
                    // the bitmap's pixel size, for example 300 by 200.
                    urlDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());

                    // redraw the image by invalidating the container
                    mTextView.invalidate();
                    // Setting the same text again makes the TextView lay out again with the new
                    // drawable bounds; invalidate alone only redraws.
                    mTextView.setText(mTextView.getText());
                }
            });
            return urlDrawable;
        }
    }
}
