/*
 * Lets the driver review and save order-listening settings: switches choose which order kinds to
 * accept, and a seek bar whose steps map to distances sets the listening radius. initData fills
 * the controls first from the cached UserUtils.listenSetting and then from the server, both
 * through fillWith. A confirm dialog behind the title bar's right view posts the current state
 * with submitSetting. fillWith, initProgress, changeProgress and submitSetting all share the seek
 * bar's progress, maxDistance and progressInt, and initProgress and changeProgress move the
 * floating distance label. A separate text view, tvPaidan, toggles a server-side flag and is
 * repainted only after that request succeeds.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.rxjava.rxlife.RxLife;
import com.bririra.commondata.bean.TingDanSetNewBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.DialogObserver;

import java.text.DecimalFormat;
import java.util.HashMap;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

public class OrderReceivingSettingsActivity extends BaseActivity  {

    @BindView(R.id.seekBar)
    SeekBar seekBar;

    @BindView(R.id.tv_sk_distance)
    TextView tvSeekDistance;

    @BindView(R.id.seekLayout)
    LinearLayout seekLayout;

    @BindView(R.id.tv_start_distance)
    TextView tvStartDistance;

    @BindView(R.id.tv_end_distance)
    TextView tvEndDistance;

    @BindView(R.id.sw_change_carpooling_order)
    Switch swChangeCarpoolingOrder;



    @BindView(R.id.sw_change_drivingothers_order)
    Switch swChangeDrivingothersOrder;


    @BindView(R.id.sw_change_taxi_order)
    Switch swChangeTaxiOrder;


    @BindView(R.id.cdView_taxi)
    CardView cdViewTaxi;

    @BindView(R.id.cdView_carpooling)
    CardView cdViewCarpooling;

    @BindView(R.id.cdView_drivingothers)
    CardView cdViewDrivingothers;

    @BindView(R.id.sw_change_Superquotient_order)
    Switch swChangeSuperquotientOrder;

    @BindView(R.id.cdView_Superquotient)
    CardView cdViewSuperquotient;

    @BindView(R.id.sw_change_RunningRrrands)
    Switch swChangeRunningRrrands;


    @BindView(R.id.cdView_RunningRrrands)
    CardView cdViewRunningRrrands;

    @BindView(R.id.sw_change_95128_order)
    Switch sw95128order;

    @BindView(R.id.sw_change_95128_mohu_order)
    Switch sw95128MohuOrder;


    @BindView(R.id.cdView_95128)
    CardView cdView_95128;

    @BindView(R.id.tv_paidan)
    TextView tvPaidan;

    /**
     * Pixel width of the seek bar, captured once in the pre-draw listener; it stays 0 until the
     * first layout, so any label placement done before then is not meaningful.
     */
    private int seekBarWidth = 0;
    private String progressString = null;
    /**
     * Last step count computed by fillWith, kept so the pre-draw listener can place the label
     * again once the seek bar has a width.
     */
    private int progressInt = 0;

    /**
     * Distances in tenths of a kilometre: the seek bar max is maxDistance - minDistance, 98 by
     * default, and each step adds 100 m to a 200 m base, so the default range is 200 m to 10000 m.
     */
    private double minDistance = 2;
    private double maxDistance = 100;


    /**
     * format gives one decimal for kilometre values, so 3500 m shows as 3.5, and is also used for
     * the submitted scope; format2 prints whole metres.
     */
    DecimalFormat format = new DecimalFormat("0.0");

    DecimalFormat format2 = new DecimalFormat("0");



    @Override
    public void initView() {
        setIvBack();
        setTvTitle("听单设置");
        // The right-hand title view only opens the save confirmation; nothing is posted until the
        // dialog is confirmed.
        if (getTvRight() != null) {
            getTvRight().setVisibility(View.VISIBLE);
            getTvRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showSaveDialog();
                }
            });
        }
        setIvRight("保存");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and also for setProgress calls made by initProgress, so the
                // label text is refreshed in both cases.
                changeProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        swChangeTaxiOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        swChangeCarpoolingOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        swChangeDrivingothersOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        swChangeRunningRrrands.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        sw95128order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        swChangeSuperquotientOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });


        // The width is unknown until layout, so the label is placed here on the first pre-draw and
        // the listener removes itself; returning false cancels this drawing pass so the next one
        // shows the moved label.
        seekBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //获取seekbar宽度
                seekBarWidth = seekBar.getWidth();
                //移除监听事件
                seekBar.getViewTreeObserver().removeOnPreDrawListener(this);
                if (seekBarWidth > 0) {
                    initProgress(progressInt);
                }
                return false;
            }
        });

        // The initial toggle state comes from the cached user data, where 1 means open.
        updatePaidan(UserUtils.getUserData().getIs_accept_user_specified_order() == 1);

        tvPaidan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server for the opposite of the current state; isPaidanOpen changes only
                // when that request succeeds.
                changePaidanRequest(!isPaidanOpen);


            }
        });

    }

    /**
     * Mirrors the state last shown by updatePaidan and is the source for the next toggle request.
     */
    boolean isPaidanOpen = false;

    /**
     * Records the state and swaps background, text colour and text between the two styles; called
     * with the cached value at start and after each successful request.
     */
    void updatePaidan(final boolean isOpen) {
        isPaidanOpen = isOpen;
        if (isOpen) {
            tvPaidan.setBackgroundResource(R.drawable.shape_order_setting_style2);
            tvPaidan.setTextColor(getResources().getColor(R.color.white));
            tvPaidan.setText("派单模式已开启");
        } else {
            tvPaidan.setBackgroundResource(R.drawable.shape_order_setting_style3);
            tvPaidan.setTextColor(getResources().getColor(R.color.color_999));
            tvPaidan.setText("派单模式已关闭");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_receiving_settings;
    }

    @Override
    public void initData() {
        // The max must be set before any progress is applied, because setProgress clamps to the
        // current max; fillWith sets it again from the loaded bean.
        seekBar.setMax((int) (maxDistance - minDistance));
        // Cached settings, if any, are shown at once and then replaced by the server response from
        // getSettingData.
        if (UserUtils.listenSetting != null) {
            fillWith(UserUtils.listenSetting);
        }
        getSettingData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getSettingData() {
        HashMap map = new HashMap<>();
        map.put("token", UserUtils.getToken());
        postData("driver/getListenOrderSetting", map, new DialogCallback<ResponseBean<TingDanSetNewBean>>(this) {

            @Override
            public void onSuccess(Response<ResponseBean<TingDanSetNewBean>> response) {
                if (response.body() == null)
                    return;
                // Only code 100 applies the data; other codes and a null body leave the controls
                // as they are, with no message.
                if (response.body().code == 100) {
                    fillWith(response.body().data);
                }
            }
        });
    }

    /**
     * Each switch is checked only when its flag equals 1.
     */
    void fillWith(TingDanSetNewBean bean) {
        swChangeTaxiOrder.setChecked(bean.getIs_czc() == 1);
        swChangeCarpoolingOrder.setChecked(bean.getIs_sfc() == 1);
        swChangeDrivingothersOrder.setChecked(bean.getIs_dj() == 1);
        swChangeRunningRrrands.setChecked(bean.getIs_pt() == 1);
        sw95128order.setChecked(bean.getIs_dz() == 1);
        sw95128MohuOrder.setChecked(bean.getIs_mh() == 1);

        // scopea is the upper limit in km; 0.2 or less falls back to 100 tenths, shown as 10.0km.
        // Otherwise scopea 5, for example, gives maxDistance 50 and a seek bar max of 48, whose
        // last step is 200 + 4800 = 5000 m.
        if (bean.getScopea() <= 0.2) {
            maxDistance = 100;
            tvEndDistance.setText(maxDistance / 10 + "km");
        } else {
            maxDistance = bean.getScopea() * 10;
            tvEndDistance.setText(bean.getScopea() + "km");
        }
        seekBar.setMax((int) (maxDistance - minDistance));

        // scope in km becomes a step count: scope 3.5 gives 35 - 2 = 33, which initProgress shows
        // as 200 + 3300 = 3500 m, i.e. 3.5km; a count beyond the max is clamped by setProgress.
        progressInt = (int) ((bean.getScope() * 10) - 2);
        initProgress(progressInt);
    }


    private void showSaveDialog() {
        final IAlertDialog iosDialog = new IAlertDialog(this, IAlertDialog.LayoutStyle.DEFAULT, Gravity.CENTER);
        iosDialog.setMessage("是否保存设置？");
        iosDialog.setPositiveMsg("确定");
        iosDialog.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                submitSetting();
            }
        });
        iosDialog.show();
    }

    private void submitSetting() {
        HashMap map = new HashMap<>();
        map.put("token", UserUtils.getToken());
        double addNum = 0;
        // Inverse of fillWith's mapping: progress 33 gives 3300 + 200 = 3500 m, sent as scope 3.5
        // in km.
        addNum = seekBar.getProgress() * 100;
        addNum = addNum + 200;
        map.put("scope", format.format((addNum / 1000)));
        // Each switch is sent as the string 1 or 0 under the same keys that fillWith reads back.
        if (swChangeTaxiOrder.isChecked()) {
            map.put("is_czc", "1");
        } else {
            map.put("is_czc", "0");
        }
        if (swChangeCarpoolingOrder.isChecked()) {
            map.put("is_sfc", "1");
        } else {
            map.put("is_sfc", "0");
        }
        if (swChangeDrivingothersOrder.isChecked()) {
            map.put("is_dj", "1");
        } else {
            map.put("is_dj", "0");
        }
        if (swChangeRunningRrrands.isChecked()) {
            map.put("is_pt", "1");
        } else {
            map.put("is_pt", "0");
        }
        if (sw95128order.isChecked()) {
            map.put("is_dz", "1");
        } else {
            map.put("is_dz", "0");
        }

        if (sw95128MohuOrder.isChecked()) {
            map.put("is_mh", "1");
        } else {
            map.put("is_mh", "0");
        }
        postData("driver/updListenOrder", map, new DialogCallback<ResponseBean>(this) {

            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null)
                    return;
                // On code 100 the cached UserUtils.listenSetting is cleared, so the next open of
                // this screen does not prefill from it, and the screen closes; other codes show
                // the server message if one is present.
                if (response.body().code == 100) {
                    UserUtils.listenSetting = null;
                    finish();
                    ToastUtils.showToast("保存成功！");
                } else {
                    if (!TextUtils.isEmpty(response.body().msg)) {
                        ToastUtils.showToast(response.body().msg);
                    }
                }
            }
        });
    }

    /**
     * Sets the seek bar to a step count, shows its distance and places the label over the thumb
     * using seekBarWidth; used when settings are loaded and after the first layout.
     */
    private void initProgress(int progress) {
        seekBar.setProgress(progress);//设置进度条的值
        // 不能超过最大的位置
        if (progress != seekBar.getProgress()) {
            // The value read back is the clamped one actually shown, so the text and position
            // below match the thumb.
            progress = seekBar.getProgress();
        }
        double addNum = 100 * progress;
        addNum = 200 + addNum;
        // Above 1000 m the text is in km with one decimal, so 1100 m gives 1.1km; 1000 m or less
        // stays in whole metres, so 1000 m shows as 1000m.
        if (addNum > 1000) {
            progressString = format.format((addNum / 1000)) + "km";
        } else {
            progressString = format2.format(addNum) + "m";
        }
        tvSeekDistance.setText(progressString);
        // Unlike changeProgress, the label width comes from measuring the text with its paint
        // rather than from the view's measured size.
        float width = tvSeekDistance.getPaint().measureText(tvSeekDistance.getText().toString().trim());//获取文本的长度

        float max = seekBar.getMax();
        max = Math.abs(max);
        // The thumb x is the bar width times progress over max; the label is then shifted left by
        // half its width and kept inside the bar. For example, width 980, max 98, progress 33 and
        // a 60 px label give 330 - 30 = 300.
        float pos = seekBarWidth / max * progress; //得到实际氛围
        pos = -width / 2 + pos;
        if (pos <= 0) {
            pos = 0;
        }
        if (pos >= seekBarWidth - width) {
            pos = seekBarWidth - width;
        }
        tvSeekDistance.setX(pos);

    }

    /**
     * Shows the same distance text as initProgress, but positions the label from the views'
     * measured widths instead of seekBarWidth, so it needs no value from the pre-draw listener.
     */
    private void changeProgress(int progress) {
        double addNum = 100 * progress;
        addNum = addNum + 200;
        if (addNum > 1000) {
            progressString = format.format((addNum / 1000)) + "km";
        } else {
            progressString = format2.format(addNum) + "m";
        }
        tvSeekDistance.setText(progressString);
        float width = tvSeekDistance.getMeasuredWidth();//获取textView的大小

        float max = seekBar.getMax();
        max = Math.abs(max);
        float pos = seekBar.getMeasuredWidth() / max * progress; //得到实际氛围
        pos = -width / 2 + pos;
        if (pos <= 0) {
            pos = 0;
        }
        if (pos >= seekBar.getMeasuredWidth() - width) {
            pos = seekBar.getMeasuredWidth() - width;
        }
        tvSeekDistance.setX(pos);

    }

    /**
     * Posts the requested state as 1 or 0; only onNext repaints and updates isPaidanOpen, so a
     * failed request leaves the toggle unchanged. RxLife ties the subscription to this activity
     * and delivers results on the main thread.
     */
    private void changePaidanRequest(final boolean isOpen) {

        RxHttp.postForm("Driver/setAcceptUserSpecified")
                .add("is_accept", isOpen ? 1 : 0)
                .asResponse(Object.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new DialogObserver<Object>(this) {
                    @Override
                    public void onNext(Object response) {
                        updatePaidan(isOpen);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);

                    }
                });
    }


}
