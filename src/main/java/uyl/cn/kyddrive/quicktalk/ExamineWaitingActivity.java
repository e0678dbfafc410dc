/*
 * Shows a waiting screen whose title and tip text come from the launching intent's "title" and
 * "tips" extras; the btnJoin button only closes the screen.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrarel.base.BaseActivity;

import uyl.cn.kyddrive.R;

public class ExamineWaitingActivity extends BaseActivity {

    @BindView(R.id.tvTips)
    TextView tvTips;

    private String mTitle;
    private String mTips;

    @Override
    public void initView() {
        setIvBack();
    }

    @Override
    public void initData() {
        // If an extra is absent, getStringExtra returns null and that null is passed on to the
        // title and the tips view unchanged.
        mTitle = getIntent().getStringExtra("title");
        mTips = getIntent().getStringExtra("tips");
        setTvTitle(mTitle);
        tvTips.setText(mTips);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examine_waiting;
    }

    @OnClick({R.id.btnJoin})
    public void onClick(View view) {
        // btnJoin is the only view routed here, so this check is always true when the binding
        // calls in.
        if (view.getId() == R.id.btnJoin) {//关闭页面
            finishActivity();
        }
    }

}
