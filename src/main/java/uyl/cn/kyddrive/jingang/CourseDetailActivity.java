/*
 * Shows a course page in a web container and reports study time to the server. initView reads the
 * course id from the intent and requests details. On a code-100 reply it loads the returned url
 * with the user token appended, and rotates any listed addresses in a text switcher at the top.
 * While the activity is started, a one-second ticker counts seconds and posts each full minute,
 * and a two-second ticker calls setCourseProgress. onStop stops both tickers and posts the
 * leftover seconds.
 */
package uyl.cn.kyddrive.jingang;

import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrarel.utils.ScreenManagerUtils;
import com.lzy.okgo.model.Response;
import com.bririra.commondata.Constants;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.CourseDetailBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.callbck.JsonCallback;
import uyl.cn.kyddrive.utils.TextSwitcherAnimation;

/**
 * 课程详情
 */
public class CourseDetailActivity extends WebActivity {

    @BindView(R.id.web_frame)
    FrameLayout webFrame;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tsScroll)
    TextSwitcher tsScroll;

    /**
     * Holds -1 when the intent has no "id" extra, and initView closes the screen on any negative
     * value.
     */
    private int courseId;
    /**
     * Seconds counted since the last report. Between ticks it stays in 0..59, because reaching
     * studyStep sends that amount and resets the count.
     */
    private int studyTime = 0; // 学习时间
    private int studyStep = 60; // 每60s提交一次学习时间

    private boolean isLoaded = false;

    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so both
     * runnables run on the main thread.
     */
    Handler handlerPgrs = new Handler();
    Runnable runnablePgrs = new Runnable() {
        @Override
        public void run() {
            setCourseProgress();
            // Re-posting itself keeps this loop going until onStop removes it.
            handlerPgrs.postDelayed(this, 2000);
        }
    };
    Handler handlerTime = new Handler();
    Runnable runnableTime = new Runnable() {
        @Override
        public void run() {
            studyTime++;
            // Example: after 125 seconds on screen, ticks 60 and 120 each send 60 and reset the
            // count, leaving 5 for onStop to send.
            if (studyTime >= studyStep) { // 每分钟更新一次时间
                setCourseTime(studyStep);
                studyTime = 0;// 清空
            }
            handlerTime.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void initView() {
        super.initView();
        courseId = getIntent().getIntExtra("id", -1);
        // Zero passes this check; only the -1 default or another negative id stops the screen
        // before any request is made.
        if (courseId < 0) {
            finish();
            return;
        }
        getData();
        setIvBack();
        setTvTitle("课程详情");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitle() {
        setTvTitle("课程详情");
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", courseId + "");

        postData(Constants.Course_Detail, map, new DialogCallback<ResponseBean<CourseDetailBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<CourseDetailBean>> response) {
                // A null body is ignored. A code other than 100 leaves the page unloaded and the
                // top strip as the layout defines it.
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    // The token is added as a further query parameter after "&", straight onto the
                    // returned url.
                    setWebView(response.body().data.getUrl() + "&token=" + UserUtils.getToken());

                    List<CourseDetailBean.ListBean> listBeans = response.body().data.getList();
                    // A null or empty list hides the strip. Otherwise each entry's address becomes
                    // one line of the rotating text.
                    if (listBeans != null && listBeans.size() > 0) {
                        rlTop.setVisibility(View.VISIBLE);
                        List<String> dataList = new ArrayList<>();
                        for (int i = 0; i < listBeans.size(); i++) {
                            dataList.add(listBeans.get(i).getAddress());
                        }
                        // The factory supplies the TextViews the switcher alternates between:
                        // 12-dimension pixel size, green text, vertically centered.
                        tsScroll.setFactory(() -> {
                            TextView textView = new TextView(CourseDetailActivity.this);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f12));
                            textView.setTextColor(getResources().getColor(R.color.color_green_text));
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            return textView;
                        });
                        TextSwitcherAnimation tsa = new TextSwitcherAnimation(tsScroll, dataList);
                        tsa.create();
                    } else {
                        rlTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void setWebView(String url) {
        loadUrl(url);
    }

    @Override
    public ViewGroup getContainer() {
        return webFrame;
    }

    private void setCourseProgress() {

    }

    /**
     * Posts the given number of seconds for this course: 60 from the ticker, or the leftover count
     * from onStop. The reply is not inspected.
     */
    private void setCourseTime(int second) {
        //修改学习时间
        HashMap<String, String> map = new HashMap<>();
        map.put("id", courseId + "");
        map.put("second", "" + second);
        postData(Constants.Course_Update, map, new JsonCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both tickers first fire one interval after onStart, and onStop removes them, so no time
        // is counted while the activity is stopped.
        handlerPgrs.postDelayed(runnablePgrs, 2000);
        handlerTime.postDelayed(runnableTime, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handlerPgrs.removeCallbacks(runnablePgrs);
        handlerTime.removeCallbacks(runnableTime);
        //每次退出前，提交一次课程时间
        setCourseTime(studyTime);
        studyTime = 0;//清空时间
    }

    @Override
    public void setIvBack() {
        ImageView ivBack = (ImageView) findViewById(R.id.baseIvBack);
        ivBack.setVisibility(View.VISIBLE);
        // The back button calls the page's "close" function through the web agent, then passes
        // this activity to ScreenManagerUtils.removeActivity.
        ivBack.setOnClickListener(view -> {
            mAgentWeb.getJsAccessEntrace().quickCallJs("close");
            ScreenManagerUtils.getInstance().removeActivity(CourseDetailActivity.this);
        });
    }
}
