/*
 * Runs a message centre with one tab and one pager page per message category, plus a final tab
 * with no page that opens OrderTotalActivity. initMessageList fetches the category summary on
 * start and on every resume, builds mDataList in a fixed order, and calls updatePageAndTab.
 * updatePageAndTab copies the list into the pager adapter and rebuilds the tab titles and unread
 * dots. Tab taps and page swipes keep each other in step, and lastIndex remembers the last real
 * page.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.TabEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.MessageListBean;
import uyl.cn.kyddrive.event.MessageReadEvent;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.SimpleResponse;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.callbck.JsonCallback;
import uyl.cn.kyddrive.quicktalk.listener.NoDoubleClickListener;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    private MessagePageAdapter adapter;
    /**
     * Categories in tab order. The list is rebuilt on each successful fetch and copied into the
     * adapter rather than shared with it.
     */
    private List<MessageListBean.MessageBean> mDataList = new ArrayList<>();
    /**
     * Last tab that maps to a real page, restored when the extra final tab is tapped.
     */
    private int lastIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("消息中心");
        TextView tvRight = getTvRight();
        tvRight.setText("全部已读");
        tvRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setMessageAllRead();
            }
        });
        initPageView();
        initMessageList();
    }

    void initPageView() {
        adapter = new MessagePageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions past the categories belong to the extra final tab. With 5 categories,
                // tab 5 opens OrderTotalActivity and the bar jumps back to lastIndex, so the pager
                // never gets a position it has no page for.
                if (position >= (mDataList == null ? 0 : mDataList.size())) {
                    startActivity(new Intent(MessageListActivity.this, OrderTotalActivity.class));
                    tabLayout.setCurrentTab(lastIndex);
                } else {
                    lastIndex = position;
                    viewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Keeps up to four pages on each side of the current one alive, so moving between nearby
        // categories does not recreate their fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar on the page reached by swiping.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on each resume so the tabs and unread dots are brought up to date whenever
        // the screen returns.
        initMessageList();
    }

    /**
     * 获取消息分类列表
     */
    public void initMessageList() {
        // No request is made until initPageView has created the adapter, because updatePageAndTab
        // writes into it.
        if (adapter == null) return;
        postData("iteration/getMessageList", null, new JsonCallback<ResponseBean<MessageListBean>>(this) {

            @Override
            public void onSuccess(Response<ResponseBean<MessageListBean>> response) {
                // Any answer, even one with an empty body, shows the pager and hides the error
                // view.
                MessageListActivity.this.showEmpty();
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    if (response.body().data != null) {
                        // The order here is the tab order: system, activity, loose, coupon, order,
                        // complaint. When the server sends no activity, order or complaint entry,
                        // a placeholder with a fixed name and type, already marked read, takes its
                        // place, so those tabs always appear without a dot. System, loose and
                        // coupon are shown only when sent.
                        mDataList.clear();
                        MessageListBean messageListBean = response.body().data;
                        if (messageListBean.getSystem() != null) {
                            mDataList.add(messageListBean.getSystem());
                        }
                        if (messageListBean.getActivity() != null) {
                            // An activity entry without a name is renamed and marked read, so it
                            // shows as the standard activity tab without a dot.
                            if (StringUtils.isEmpty(messageListBean.getActivity().getName())) {
                                messageListBean.getActivity().setName("活动公告");
                                messageListBean.getActivity().setType("9");
                                messageListBean.getActivity().setIs_read("1");
                            }
                            mDataList.add(messageListBean.getActivity());
                        } else {
                            MessageListBean.MessageBean messageBean = new MessageListBean.MessageBean();
                            messageBean.setName("活动公告"); //借用消息列表返回对象
                            messageBean.setType("9");
                            messageBean.setIs_read("1");
                            mDataList.add(messageBean);
                        }
                        if (messageListBean.getLoose() != null) {
                            mDataList.add(messageListBean.getLoose());
                        }
                        if (messageListBean.getCoupon() != null) {
                            mDataList.add(messageListBean.getCoupon());
                        }
                        if (messageListBean.getOrder() != null) {
                            mDataList.add(messageListBean.getOrder());
                        } else {
                            MessageListBean.MessageBean messageBean = new MessageListBean.MessageBean();
                            messageBean.setName("支付通知"); //借用消息列表返回对象
                            messageBean.setType("4");
                            messageBean.setIs_read("1");
                            mDataList.add(messageBean);
                        }
                        if (messageListBean.getComplaint() != null) {
                            mDataList.add(messageListBean.getComplaint());
                        } else {
                            MessageListBean.MessageBean messageBean = new MessageListBean.MessageBean();
                            messageBean.setName("投诉通知"); //借用消息列表返回对象
                            messageBean.setType("5");
                            messageBean.setIs_read("1");
                            mDataList.add(messageBean);
                        }
                    }
                    // Also runs for code 100 when data is null, redrawing the tabs from the
                    // previous list.
                    updatePageAndTab();
                }
            }

            @Override
            public void onError(Response<ResponseBean<MessageListBean>> response) {
                super.onError(response);
                MessageListActivity.this.showError();
            }
        });
    }

    /**
     * Gives the adapter a copy of mDataList, then rebuilds the tabs: one per category plus a final
     * "闪电对话" tab, so 6 categories give 7 titles. A category whose is_read is not "1" gets a dot,
     * and a null is_read counts as unread.
     */
    void updatePageAndTab() {
        ArrayList<MessageListBean.MessageBean> datas = new ArrayList<>(mDataList);
        adapter.dataArray = datas;
        // notifyDataSetChanged makes the pager call getItemPosition for each live page, so pages
        // whose type is still listed stay.
        adapter.notifyDataSetChanged();
        String[] titles = new String[datas.size() + 1];
        for (int i = 0; i < datas.size(); i++) {
            titles[i] = datas.get(i).getName();
        }
        titles[datas.size()] = "闪电对话";
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) tabs.add(new TabEntity(title, 0, 0));
        tabLayout.setTabData(tabs);
        for (int i = 0; i < datas.size(); i++) {
            if (!Objects.equals(datas.get(i).getIs_read(), "1")) {
                tabLayout.showDot(i);
                tabLayout.setMsgMargin(i, 0, 2);
            } else {
                tabLayout.hideMsg(i);
            }
        }
    }


    /**
     * 读取全部消息
     */
    private void setMessageAllRead() {
        // On code 100 the server message is shown, the list is fetched again, the app red dot is
        // refreshed and a MessageReadEvent is posted. Any other code only shows the message.
        postData(Constants.Message_AllRead, null, new DialogCallback<SimpleResponse>(this) {

            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    ToastUtils.showToast(response.body().msg);
                    initMessageList();
                    App.getInstance().freshRedDot();
                    EventBus.getDefault().post(new MessageReadEvent());
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    void showEmpty() {
        viewPager.setVisibility(View.VISIBLE);
        findViewById(R.id.error_view).setVisibility(View.GONE);
    }

    void showError() {
        findViewById(R.id.error_view).setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * Each page is a MessageListFragment for its category's type. getItem runs only when the
     * FragmentManager has no fragment for that type yet, so a page is reused only for the same
     * type.
     */
    static class MessagePageAdapter extends FragmentPagerAdapter {
        ArrayList<MessageListBean.MessageBean> dataArray;

        public MessagePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MessageListFragment fragment = new MessageListFragment();
            // The type is set on the new fragment before it is returned, and getItemPosition later
            // reads it back to match the page to its category.
            fragment.mType = dataArray.get(position).getType();
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the type, so FragmentPagerAdapter looks up a stored fragment by
            // category rather than by position.
            return Objects.hashCode(dataArray.get(position).getType());
        }

        @Override
        public int getItemPosition(Object object) {
            // A page stays while its type is still listed (at its new index); a page whose type is gone is removed.
            if (object instanceof MessageListFragment && dataArray != null) {
                for (int i = 0; i < dataArray.size(); i++) {
                    if (Objects.equals(dataArray.get(i).getType(), ((MessageListFragment) object).mType)) {
                        return i;
                    }
                }
            }
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // There are no pages until updatePageAndTab first sets dataArray.
            return dataArray == null ? 0 : dataArray.size();
        }
    }

}
