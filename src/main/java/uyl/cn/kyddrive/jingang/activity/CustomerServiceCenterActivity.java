/*
 * Shows a customer-service screen with a list of questions fetched page by page from the
 * "iteration/getWant" endpoint, a control that cycles to the next page, a feedback entry and a
 * phone dialog. initView builds the list and its adapter over the shared mDataList and makes the
 * first request. Each later request starts from the change-list click, which also starts a
 * spinning icon that the response callbacks stop. A successful response replaces mDataList
 * wholesale, and currentPage decides which page the next request asks for.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.bririra.commondata.Constants;
import com.bririra.commondata.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.activity.FeedbackActivity;
import uyl.cn.kyddrive.bean.QuestionListBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

public class CustomerServiceCenterActivity extends BaseActivity {

    @BindView(R.id.ll_change_list)
    LinearLayout llChangeList;
    @BindView(R.id.rv_questions)
    RecyclerView rvQuestions;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;

    /**
     * Page number sent with the next request. It starts at 1, is advanced by a successful
     * response, and is reset to 1 by a failed or non-100 response.
     */
    private int currentPage = 1;
    /**
     * Backing list shared with the adapter. It is changed in place and then announced with
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private List<QuestionListBean.WantBean> mDataList = new ArrayList<>();
    private QuestListAdapter mQuestListAdapter;

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("客服中心");
        rvQuestions.setLayoutManager(new LinearLayoutManager(this));
        mQuestListAdapter = new QuestListAdapter(R.layout.item_question_layout, mDataList);
        rvQuestions.setAdapter(mQuestListAdapter);
        mQuestListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ARouter.getInstance()
                        .build("/Web/WebActivity")
                        .withString("title", "问题详情")
                        .withString("url", String.format(Constants.URL_WithParam, 10, mDataList.get(i).getId()))
                        .navigation(CustomerServiceCenterActivity.this);
            }
        });
        // Loads the first page straight away, since initData is left empty.
        initQuestions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service_center;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ll_change_list, R.id.rl_feedback, R.id.rl_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_list:
                ImageView imgHuan = findViewById(R.id.img_huan);

                RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

                rotateAnimation.setDuration(1000);
                // A repeat count of -1 repeats without end, so the icon keeps spinning until a
                // request callback calls clearAnimation.
                rotateAnimation.setRepeatCount(-1);
                imgHuan.startAnimation(rotateAnimation);
                initQuestions();
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.rl_phone:
                showDialog(UserUtils.getUserData().getService_phone());
                break;
        }
    }

    //获取问题
    public void initQuestions() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The page number travels under the key "limit".
        hashMap.put("limit", currentPage + "");
        postData("iteration/getWant", hashMap, new DialogCallback<ResponseBean<QuestionListBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<QuestionListBean>> response) {
                ((ImageView) findViewById(R.id.img_huan)).clearAnimation();
                // Runs before the body is checked, so a response with a null body still brings the
                // list back into view.
                showEmpty();
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    if (response.body().data != null) {
                        // With one page or fewer there is nothing to cycle to, so the change
                        // control is hidden and currentPage is left as it is.
                        if (response.body().data.getNum() <= 1) {
                            llChangeList.setVisibility(View.GONE);
                        } else {
                            llChangeList.setVisibility(View.VISIBLE);
                            // Advances to the next page and wraps. With getNum() = 3 the requests
                            // send 1, 2, then 3; after that 3 % 3 = 0, and the increment brings it
                            // back to 1.
                            currentPage = currentPage % response.body().data.getNum();
                            currentPage++;
                        }
                        // Clears the list even when getWant() is null, which leaves an empty list
                        // on screen.
                        mDataList.clear();
                        if (response.body().data.getWant() != null) {
                            mDataList.addAll(response.body().data.getWant());
                        }
                        mQuestListAdapter.notifyDataSetChanged();

                    }
                } else {
                    // A non-100 code restarts paging from the first page and shows the server
                    // message when there is one.
                    currentPage = 1;
                    if (!TextUtils.isEmpty(response.body().msg)) {
                        ToastUtils.showToast(response.body().msg);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<QuestionListBean>> response) {
                super.onError(response);
                ((ImageView) findViewById(R.id.img_huan)).clearAnimation();
                currentPage = 1;
                showError();
            }
        });
    }

    /**
     * Builds a centred dialog whose two lines show the report and support numbers from UserUtils;
     * tapping either line opens the dialer for that number.
     */
    public void showDialog(String str) {
        IAlertDialog iAlertDialog = new IAlertDialog(this, R.layout.dialog_kefu, Gravity.CENTER)
                .setTitle("客服热线")
                .setPositiveMsg("知道了")
                .setPositiveOnClickListener((dialogInterface, i) -> {
                });
        TextView tv_tips = iAlertDialog.findViewById(R.id.tv_tips_dialog_tips);
        tv_tips.setGravity(Gravity.CENTER);
        TextView tv_tips2 = iAlertDialog.findViewById(R.id.tv_tips_dialog_tips2);
        tv_tips2.setGravity(Gravity.CENTER);
        tv_tips.setText("投诉举报热线：" + UserUtils.getUserData().getReport_phone());
        tv_tips2.setText("产品技术支持：" + UserUtils.getUserData().getSupport_phone());
        tv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone(UserUtils.getUserData().getReport_phone());
            }
        });
        tv_tips2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone(UserUtils.getUserData().getSupport_phone());
            }
        });
        iAlertDialog.show();
    }

    /**
     * Opens the dialer pre-filled with the number rather than placing the call, and does nothing
     * for a null or empty number.
     */
    public void callPhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Makes the list visible and hides the error view; it does not check whether the list has any
     * items.
     */
    void showEmpty() {
        rvQuestions.setVisibility(View.VISIBLE);
        findViewById(R.id.error_view).setVisibility(View.GONE);
    }

    /**
     * Swaps the list for the error view, while the previous page's items stay in mDataList.
     */
    void showError() {
        findViewById(R.id.error_view).setVisibility(View.VISIBLE);
        rvQuestions.setVisibility(View.GONE);
    }

    private class QuestListAdapter extends BaseQuickAdapter<QuestionListBean.WantBean, BaseViewHolder> {
        public QuestListAdapter(int layoutResId, @Nullable List<QuestionListBean.WantBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionListBean.WantBean item) {
            helper.setText(R.id.tv_question_title, item.getTitle());
            // Hides the divider on the last row by comparing the item's position in the adapter
            // data with the final index.
            helper.setVisible(R.id.vLine, mData.indexOf(item) != mData.size() - 1);
        }
    }

}
