/*
 * Inflates the subclass layout, binds ButterKnife views to it, then runs initView and loadData,
 * and registers with EventBus only if a public @Subscribe method exists. onDestroyView reverses
 * both the registration and the binding. Requests, user data and toasts are delegated to the host
 * BaseActivity, UserUtils and ToastUtils.
 */
package uyl.cn.kyddrive.jingang.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.lzy.okgo.callback.Callback;
import com.ralrarel.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 旧版(金刚)页面的 Fragment 基类：加载 getLayoutId() 布局并绑定 ButterKnife，
 * 然后 initView、initData；请求经所在的 BaseActivity 发出。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Both fields are set in onAttach and are not cleared on detach.
     */
    protected Activity mActivity;
    protected Context mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    public void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before loadData, so the views already exist when initData fills them.
        initView(savedInstanceState);
        loadData();
        // 有 @Subscribe 方法的页面收事件（频道、消息、订单列表）
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * getMethods lists only public methods, inherited ones included, which is where EventBus looks
     * for subscribers. Registering a class without any makes EventBus throw, so this check guards
     * register.
     */
    private boolean hasSubscriber() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 视图创建后加载数据，懒加载的子类改为首次可见时加载
     */
    protected void loadData() {
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            // The field is nulled so a second onDestroyView skips unbind, which a cleared binding
            // rejects with IllegalStateException.
            unbinder = null;
        }
    }

    /**
     * The host must be a BaseActivity or the cast throws ClassCastException. While the fragment is
     * detached, getActivity() is null, so postData then throws NullPointerException.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public <T> void postData(String url, Map params, Callback<T> callback) {
        getBaseActivity().postData(url, params, callback);
    }

    public String getToken() {
        return UserUtils.getToken();
    }

    public UserInfoBean getDriverInfo() {
        return UserUtils.getUserInfo();
    }

    /**
     * 用户类型，未登录时为 0
     */
    public int getType() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        return userInfo == null ? 0 : userInfo.getType();
    }

    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }
}
