/*
 * Runs a one-time onboarding overlay made of seven GuideView steps. Each step highlights one bound
 * view and shows a matching image beside it. The steps are chained: clicking a step hides it,
 * shows the next and plays that step's raw audio clip through the single MediaPlayer shared by
 * playVoice. The chain starts on the first window focus, once the layout has been measured. The
 * last click plays the final clip, returns RESULT_OK and finishes; onDestroy then releases the
 * player, letting a clip that is still playing run to its end.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrarel.base.BaseActivity;
import com.bririra.commondata.Constants;
import com.bririra.commondata.SpUtils;

import java.io.IOException;

import me.jessyan.autosize.utils.AutoSizeUtils;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.view.GuideView;

public class GuideViewActivity extends BaseActivity {
    /**
     * Targets for the overlay steps, filled by GuideViewActivity_ViewBinding; guide002 and
     * guide003 are plain views, the rest are cast to their widget types.
     */
    @BindView(R.id.tvGuide001)
    TextView guide001;
    @BindView(R.id.vGuide002)
    View guide002;
    @BindView(R.id.vGuide003)
    View guide003;
    @BindView(R.id.tvGuide004)
    TextView guide004;
    @BindView(R.id.tvGuide005)
    TextView guide005;
    @BindView(R.id.tvGuide006)
    TextView guide006;
    @BindView(R.id.ivGuide007)
    ImageView guide007;
    @BindView(R.id.tvGuide008)
    TextView guide008;

    /**
     * The first-run flag is written before any step is shown, so it is stored even if the user
     * leaves the guide halfway.
     */
    @Override
    public void initView() {
        SpUtils.getInstance().put(Constants.first, Constants.first);
        // playVoice dereferences the player without a null check, so it must exist before
        // setGuideView first calls it.
        mediaPlayer = new MediaPlayer();
    }

    /**
     * onWindowFocusChanged fires on every focus gain and loss, so this flag keeps the overlays
     * from being built and shown more than once.
     */
    boolean isFirstLoad = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirstLoad) {
            if (isFirstLoad) {
                isFirstLoad = false;
                setGuideView();
            } else {
                finish();
            }
        }
    }

    /**
     * These are fields rather than locals because each click lambda refers to the next step, which
     * is assigned only after the lambda is built; the field is read at click time, when every step
     * already exists.
     */
    private GuideView guideView1, guideView2, guideView3, guideView4, guideView5, guideView6, guideView7, guideView8;

    private void setGuideView() {
        // Each step gets its own ImageView because a view can have only one parent; all eight are
        // built, and the first seven are attached to steps below.
        ImageView imageView1 = new ImageView(this);
        imageView1.setImageResource(R.drawable.ic_guideview001);
        imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        ImageView imageView2 = new ImageView(this);
        imageView2.setImageResource(R.drawable.ic_guideview002);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        ImageView imageView3 = new ImageView(this);
        imageView3.setImageResource(R.drawable.ic_guideview003);
        imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView3.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        ImageView imageView4 = new ImageView(this);
        imageView4.setImageResource(R.drawable.ic_guideview004);
        imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView4.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        ImageView imageView5 = new ImageView(this);
        imageView5.setImageResource(R.drawable.ic_guideview005);
        imageView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView5.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        ImageView imageView6 = new ImageView(this);
        imageView6.setImageResource(R.drawable.ic_guideview006);
        imageView6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView6.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        ImageView imageView7 = new ImageView(this);
        imageView7.setImageResource(R.drawable.ic_guideview007);
        imageView7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView7.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        ImageView imageView8 = new ImageView(this);
        imageView8.setImageResource(R.drawable.ic_guideview008);
        imageView8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView8.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Step 1 is shifted by -45 dp on the first offset argument and 0 on the second, the only
        // step with an offset; its click advances to step 2 and plays guide_02.
        guideView1 = GuideView.Builder.newInstance(this)
                .setTargetView(guide001)
                .setCustomGuideView(imageView1)
                .setDirction(GuideView.Direction.RIGHT_TOP)
                .setOffset(AutoSizeUtils.dp2px(this, -45), 0)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(() -> {
                    guideView1.hide();
                    guideView2.show();
                    playVoice(R.raw.guide_02);
                }).build();

        // Steps 2 and 3 set the radius to 0, while the other steps keep the builder's default.
        guideView2 = GuideView.Builder.newInstance(this)
                .setTargetView(guide002)
                .setCustomGuideView(imageView2)
                .setDirction(GuideView.Direction.TOP)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setRadius(0)
                .setOnclickListener(() -> {
                    guideView2.hide();
                    guideView3.show();
                    playVoice(R.raw.guide_03);
                }).build();

        guideView3 = GuideView.Builder.newInstance(this)
                .setTargetView(guide003)
                .setCustomGuideView(imageView3)
                .setDirction(GuideView.Direction.CENTER)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setRadius(0)
                .setOnclickListener(() -> {
                    guideView3.hide();
                    guideView4.show();
                    playVoice(R.raw.guide_04);
                }).build();

        guideView4 = GuideView.Builder.newInstance(this)
                .setTargetView(guide004)
                .setCustomGuideView(imageView4)
                .setDirction(GuideView.Direction.LEFT_TOP)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(() -> {
                    guideView4.hide();
                    guideView5.show();
                    playVoice(R.raw.guide_05);
                }).build();
        guideView5 = GuideView.Builder.newInstance(this)
                .setTargetView(guide005)
                .setCustomGuideView(imageView5)
                .setDirction(GuideView.Direction.LEFT_TOP)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(() -> {
                    guideView5.hide();
                    guideView6.show();
                    playVoice(R.raw.guide_06);
                }).build();

        guideView6 = GuideView.Builder.newInstance(this)
                .setTargetView(guide006)
                .setCustomGuideView(imageView6)
                .setDirction(GuideView.Direction.RIGHT_TOP)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(() -> {
                    guideView6.hide();
                    guideView7.show();
                    playVoice(R.raw.guide_07);
                }).build();

        // The final step has no next overlay: it plays guide_08 and ends the activity with
        // RESULT_OK, so the caller can tell that the guide was completed.
        guideView7 = GuideView.Builder.newInstance(this)
                .setTargetView(guide007)
                .setCustomGuideView(imageView7)
                .setDirction(GuideView.Direction.RIGHT_BOTTOM)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(() -> {
                    guideView7.hide();
                    playVoice(R.raw.guide_08);
                    setResult(RESULT_OK);
                    finish();
                }).build();
        // Only step 1 is shown here; every later step is reached through the click chain above.
        guideView1.show();
        playVoice(R.raw.guide_01);
    }

    private MediaPlayer mediaPlayer = null;

    /**
     * Stops any clip that is still playing, then resets the player to the idle state so a new data
     * source can be set, loads the raw resource by its descriptor range, prepares it and starts it
     * from the prepared listener. An IOException is only logged, so a clip that fails to load is
     * silently skipped and the guide continues.
     */
    void playVoice(int res) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // A raw resource lives inside the APK, so the player is given the descriptor plus its
        // start offset and length rather than a standalone file.
        AssetFileDescriptor fd = getResources().openRawResourceFd(res);
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The stream type must be set before prepare() for it to take effect.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The descriptor is closed in finally whether prepare() succeeded or not; MediaPlayer
            // allows closing it once setDataSource has returned.
            try {
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mediaPlayer.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
        });
        // Resetting after each clip returns the player to idle, so the next call sees isPlaying()
        // as false.
        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            mediaPlayer.reset();
        });
    }

    /**
     * All setup happens in initView and on the first window focus, so there is nothing to load
     * here.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            // The last step starts guide_08 just before finish(); a clip still playing ends first.
            if (mediaPlayer.isPlaying()) {
                // The field is cleared right away, but the listener receives the player as its
                // argument, so release still reaches the right instance.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            } else {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guideview;
    }
}
