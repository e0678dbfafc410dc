/*
 * Base class for fragments that puts a subclass layout inside a shared content frame and adds
 * helpers for images, tagged multipart POSTs and RxJava disposables. onCreateView inflates the
 * shared layout once and adds the layout from getLayoutId to its content frame. It caches the
 * result, so later calls reuse the same view tree, and onViewCreated then hands control to
 * initView. Requests are tagged with the fragment so that onDestroy can cancel them. Disposables
 * collected by addDisposable are cleared whenever the fragment pauses or its hidden state changes.
 */
package com.ralrarel.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ralrarel.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.bririra.commondata.Constants;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {


    /**
     * Frame that holds the subclass layout and the scope that addOnClickListeners searches; it
     * stays null until onCreateView has run.
     */
    public FrameLayout userContent;
    /**
     * Cached root: once it is set, every later onCreateView returns it, so each fragment instance
     * inflates its layout only once.
     */
    private View contentView;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeat call the cached view must first leave its old parent, because a view that
        // still has a parent cannot be attached to a new container.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            return contentView;
        }

        // Fills ARouter-injected fields before any subclass code runs.
        ARouter.getInstance().inject(this);
        contentView = inflater.inflate(R.layout.lb_activity_base_content, container, false);

        userContent = contentView.findViewById(R.id.content);
        // A layout id of 0 means the subclass adds no layout, so the empty frame is returned.
        if (getLayoutId() == 0) return contentView;
        // Inflated without a parent, so the layout's own root size attributes are dropped and
        // addView gives it the frame's default match-parent params.
        View view = inflater.inflate(getLayoutId(), null);
        userContent.addView(view);
        if (contentView == null) return null;
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again on the same cached views whenever onCreateView returned the cached root.
        initView(savedInstanceState);
    }


    /**
     * Returns null when the fragment is detached, and throws ClassCastException if the host does
     * not extend BaseOldActivity.
     */
    public BaseOldActivity getBaseActivity() {
        return (BaseOldActivity) getActivity();
    }


    /**
     * Each id must exist inside userContent; otherwise findViewById returns null and
     * setOnClickListener throws.
     */
    public void addOnClickListeners(int... ids) {
        if (ids != null) {
            for (int id : ids) {
                userContent.findViewById(id).setOnClickListener(this);
            }
        }
    }


    public void displayImage(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.icon_gray_rubbish);
        Glide.with(getBaseActivity()).load(url).apply(options).into(imageView);
    }

    /**
     * errorimg is set through placeholder, so it shows while the load is in progress.
     */
    public void displayImage(String url, int errorimg, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(errorimg);
        Glide.with(getBaseActivity()).load(url).apply(options).into(imageView);
    }

    /**
     * Caller params are added after BaseParamMap's defaults and so override any same-named key. In
     * debug builds aid is written last and overrides the caller's aid.
     */
    public <T> void postData(String url, HashMap params, Callback<T> callback) {
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putAll(params);
        if (Constants.Debug)
            baseParamMap.put("aid", Constants.TEMP_AID);
        // The logged copy drops token, so the token never reaches the log output.
        HashMap<String, String> logParams = new HashMap<>(baseParamMap);
        logParams.remove("token");
        OkLogger.e("参数:" + new Gson().toJson(logParams));
        // The tag links this request to cancelTag in onDestroy; the URL is the driver host
        // constant followed by url.
        PostRequest request = OkGo.post(Constants.Host_driver + url).tag(this);
        request.isMultipart(true);
        HttpParams httpParams = request.getParams();
        httpParams.put(baseParamMap);
        request.execute(callback);
    }


    /**
     * Sends the single file under the part name image; unlike postData it adds no debug aid and
     * logs nothing.
     */
    public <T> void postDataWithFile(String url, HashMap params, File files, Callback<T> callback) {
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putAll(params);
        PostRequest request = OkGo.post(Constants.Host_driver + url).tag(this);
        request.isMultipart(true);
        HttpParams httpParams = request.getParams();
        httpParams.put(baseParamMap);
        List<File> fileList = new ArrayList<>();
        fileList.add(files);
        request.getParams().putFileParams("image", fileList);
        request.execute(callback);
    }


    /**
     * Created on demand by addDisposable, so it stays null until the first add.
     */
    public CompositeDisposable mCompositeDisposable;

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * clear disposes everything held but leaves the container usable, so later addDisposable calls
     * still work.
     */
    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * The hidden flag is not checked, so subscriptions are dropped on hiding and on showing alike.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        clearDisposable();
    }

    /**
     * Subscriptions do not outlive a pause, so any that are needed must be added again after
     * resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        clearDisposable();
    }

    /**
     * Cancels every in-flight OkGo request tagged with this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View view) {

    }
}
