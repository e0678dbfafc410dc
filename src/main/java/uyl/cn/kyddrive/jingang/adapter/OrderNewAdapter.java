/*
 * Binds rows for newly offered orders: it builds an order label from source, type and channel,
 * shows addresses, plays or stops a voice animation, and runs a per-row countdown before the grab
 * button becomes active. Each convert call takes a new randFlag token, stores it as a tag on the
 * order-number view and passes it to a ProcessTextTask, which wraps the label off the main thread
 * and drops its result if the view has been rebound since. Each row's CountDownTimer is kept as
 * the itemView tag, so a rebind cancels the earlier timer before starting its own. When the
 * countdown ends, or has already run out, CountDownTimerFinished gives the button its active look,
 * starts the shared pulse animation and wires the grab callback.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ralrarel.adapter.BaseAdapter;
import com.ralrarel.adapter.IViewHolder;

import java.util.Random;

import me.jessyan.autosize.utils.AutoSizeUtils;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemOrderNewClickListener;
import uyl.cn.kyddrive.jingang.bean.OrderNewData;
import uyl.cn.kyddrive.utils.AddressUtil;

public class OrderNewAdapter extends BaseAdapter<OrderNewData> {

    /**
     * One animation instance shared by every row's grab button: it scales between 0.9 and 1 around
     * a pivot at half of 71dp by half of 30dp, and reverses on each repeat.
     */
    private ScaleAnimation scaleAnimation;
    private AnimationDrawable voicePlayAnimation;
    /**
     * Holds the order-number view of the row bound last.
     */
    private TextView mTvNo;
    /**
     * Token from the latest convert call; a ProcessTextTask whose token no longer matches the tag
     * of its view drops its result.
     */
    private int randFlag;


    public final int Tag= 0X101;
    private Long delay;

    public void setDelay(Long delay) {
        this.delay = delay;
    }

    // Wraps the order number text onto new lines so that no line is wider than the view
    private class ProcessTextTask extends AsyncTask<String, Void, String> {
        /**
         * Token parsed from the task's second argument and compared with the view's tag in
         * onPostExecute.
         */
        private int mFlag=0;
        private final TextView mView;
        private final TextPaint mPaint;

        ProcessTextTask(TextView view) {
            mView = view;
            // Measurement on the worker thread uses a copy of the view's paint settings, not the
            // view's own paint object.
            mPaint = new TextPaint(view.getPaint());
        }
        @Override
        protected String doInBackground(String... strings) {

            String text = strings[0];
            mFlag=Integer.parseInt(strings[1]);
            // Line-width limit: 285dp converted to pixels for the current display.
            int mTextWidth = AutoSizeUtils.dp2px(mContext, 285);
            // 字体宽度
            TextPaint paint = mPaint;
            float mStringWidth = paint.measureText(text);
            // Text that already fits within the limit is returned unchanged.
            if (mStringWidth > mTextWidth) {
                char[] charArray = text.toCharArray();

                StringBuilder stringBuilder = new StringBuilder();

                float mCurrentTotalWidth = 0;//记录宽度

                for (char charText : charArray) {
                    String mCurrentText = String.valueOf(charText);

                    float mCurrentTextWidth = paint.measureText(mCurrentText);
                    mCurrentTotalWidth += mCurrentTextWidth;

                    // Greedy wrap by character: when a character would push the running width past
                    // the limit, a newline goes before it and the running width restarts at that
                    // character's width. With a 100px limit and 30px characters, the first three
                    // total 90px; the fourth reaches 120px, so it starts a new line at 30px. Each
                    // character is measured on its own.
                    if (mCurrentTotalWidth <= mTextWidth) {
                        stringBuilder.append(charText);
                    } else {
                        mCurrentTotalWidth = mCurrentTextWidth;
                        stringBuilder.append("\n");
                        stringBuilder.append(charText);
                    }

                }

                return stringBuilder.toString();
            }else {
                return text;
            }

        }

        @Override
        protected void onPostExecute(String s) {
            // Discards the result if convert bound this view again after this task was started.
            if(!Integer.valueOf(mFlag).equals(mView.getTag(R.id.tvItemOrderNo))){
                return;
            }
            mView.setText(s);
        }
    }

    public OrderNewAdapter(Context mContext, AnimationDrawable animationDrawable) {
        super(R.layout.item_order_new);
        this.voicePlayAnimation = animationDrawable;
        // The pivot is given in pixels, so the button pulses about the centre of a 71dp by 30dp
        // area.
        scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, ConvertUtils.dp2px(71) / 2f, ConvertUtils.dp2px(30) / 2f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        // A repeat count of Integer.MAX_VALUE keeps the pulse going until clearAnimation is called
        // in convert.
        scaleAnimation.setRepeatCount(Integer.MAX_VALUE);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);
    }

    @Override
    protected void convert(final IViewHolder holder, final OrderNewData item) {
        ImageView ivVoice = (ImageView) holder.getView(R.id.ivItemOrderVoice);
        LinearLayout linAds0 = (LinearLayout) holder.getView(R.id.linItemOrderAds0);
        LinearLayout linAds1 = (LinearLayout) holder.getView(R.id.linItemOrderAds1);
        mTvNo = (TextView) holder.getView(R.id.tvItemOrderNo);
        TextView tvTime = (TextView) holder.getView(R.id.tvItemOrderTime);
        TextView tvAds0 = (TextView) holder.getView(R.id.tvItemOrderAds0);
        TextView tvAds1 = (TextView) holder.getView(R.id.tvItemOrderAds1);
        TextView tv_distance = (TextView) holder.getView(R.id.tv_distance);
        TextView tv_call_times = (TextView) holder.getView(R.id.tv_call_times);
        TextView tvQiang = (TextView) holder.getView(R.id.tvItemOrderQiang);

        int type = item.getType();
        int source = item.getSource();
        View viewCall = holder.getView(R.id.ivCall);
        String orderType = "";
        // Source 1 maps types 1 to 3, and source 2 splits on channel 4. Any other combination
        // leaves the label empty, so the order number shows as "-" followed by the id.
        if (source == 1) {
            if (type == 1) {
                orderType = "就近叫单";
            } else if (type == 2) {
                orderType = "代个驾";
            } else if (type == 3) {
                orderType = "拼个车";
            }

        } else if (source == 2) {
            if (item.getChannel() == 4) {
                orderType = "模糊电召";
            } else {
                orderType = "电召叫单";
            }
        }
        tvAds0.setText(("起：" + AddressUtil.getQuString(item.getPlace_address())));
        viewCall.setVisibility(View.GONE);
        // The destination row is hidden when there is no target address; the channel-4 branch
        // further down shows it again.
        if (TextUtils.isEmpty(item.getTarget_address())) {
            linAds1.setVisibility(View.GONE);
        } else {
            linAds1.setVisibility(View.VISIBLE);
        }

        // Each convert call takes a new token.
        randFlag++;
        ((TextView) holder.getView(R.id.tvItemOrderNo)).setText(orderType + "-" + item.getOrder_id());
        String originString=orderType + "-" + item.getOrder_id();
        String flag = "" + randFlag;
        TextView tvNo = mTvNo;
        tvNo.setTag(R.id.tvItemOrderNo, randFlag);
        // The label text, the token and the view are held in locals before posting, so a later
        // convert that changes randFlag or mTvNo cannot change what this task receives. The
        // unwrapped label set above stays visible until the task finishes.
        mTvNo.post(() -> new ProcessTextTask(tvNo).execute(originString, flag));
        ((TextView) holder.getView(R.id.tvItemOrderTime)).setText(item.getCreate_time());
        ((TextView) holder.getView(R.id.tvItemOrderAds1)).setText(("止：" + AddressUtil.getQuString(item.getTarget_address())));
        if (item.isCheck()) {
            //播放语音
            ivVoice.setImageResource(R.drawable.voice_play_transform);
            // Starts the row's own drawable; a later unchecked bind stops it through the view.
            voicePlayAnimation = (AnimationDrawable) ivVoice.getDrawable();
            voicePlayAnimation.start();
        } else {
            // Rows are recycled, so a voice animation left running by an earlier checked bind is
            // stopped before the static icon replaces it.
            if (ivVoice.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) ivVoice.getDrawable()).stop();
            }
            ivVoice.setImageResource(R.drawable.ic_yuyin_r2);
        }
        // The position is read from the holder when the icon is tapped, not when the row is bound.
        ivVoice.setOnClickListener(v -> {
            if (onItemOrderNewClickListener != null) {
                onItemOrderNewClickListener.onItemVoice(v, holder.getLayoutPosition());
            }
        });
        //倒计时
        CountDownTimer tag = (CountDownTimer) holder.itemView.getTag();
        // Stops the countdown started by this view's previous bind so two timers never write to
        // the same button.
        if (tag != null) {
            tag.cancel();
        }
        //时间误差
        long marginLeftS = 0;
        try {
            // Remaining seconds = in_time + 2 + 5 + realAudiTime − (current epoch seconds −
            // delay). For example, in_time 1000, realAudiTime 10, delay 0 and a current time of
            // 1010 give 7; either branch below then adds 3 to make 10, and source 2 is also capped
            // at 30. If parsing throws, marginLeftS stays 0 and the button becomes active at once.
            long surplusTime = item.getIn_time() + 2 + 5 + Integer.parseInt(item.getRealAudiTime()) - (System.currentTimeMillis() / 1000 - item.getDelay());
            if (item.getSource() == 2) {
                surplusTime = Math.min(30, surplusTime + 3);
            } else {
                surplusTime += 3;
            }
            marginLeftS = surplusTime;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // Removes the pulse left by an earlier active bind, so the gray countdown state does not
        // animate.
        tvQiang.clearAnimation();
        if (marginLeftS > 0) {
            // An empty listener replaces any grab listener left from an earlier bind, so taps do
            // nothing during the countdown.
            tvQiang.setOnClickListener(v -> {

            });
            tvQiang.setTextColor(mContext.getResources().getColor(R.color.color_999));
            tvQiang.setBackgroundResource(R.drawable.shape_gray2_panel_radius4);
            // Ticks once per second and shows whole remaining seconds; for example, 9999 ms left
            // shows "9s".
            CountDownTimer downTimer = new CountDownTimer(marginLeftS*1000, 1000) {
                @Override
                public void onTick(long l) {
                    tvQiang.setText(((l / 1000)) + ("s"));
                }

                @Override
                public void onFinish() {
                    // The position is read when the timer finishes, so it reflects any move of the
                    // row since binding.
                    CountDownTimerFinished(tvQiang,holder.getLayoutPosition());
                }
            }.start();
            // Stored on the itemView so the next bind of this view can cancel it.
            holder.itemView.setTag(downTimer);
        } else {
            CountDownTimerFinished(tvQiang,holder.getLayoutPosition());
        }
        tv_call_times.setVisibility(View.GONE);
        // The repeat-call badge is shown only for source-2 orders called more than once, for
        // example "X3".
        if (item.getSource() == 2 && item.getCall_times() > 1) {
            tv_call_times.setVisibility(View.VISIBLE);
            tv_call_times.setText("X" + item.getCall_times());
        }
        // Channel 4 hides the start row and puts a fixed green prompt in the destination row. The
        // other branch restores the start row and the dark text color that a recycled view may
        // have lost.
        if(item.getChannel()==4){
            holder.getView(R.id.tip_container).setVisibility(View.GONE);
            linAds1.setVisibility(View.VISIBLE);
            tvAds1.setText(("地点暂未识别，若接单请电话联系"));
            tvAds1.setTextColor(Color.parseColor("#89b929"));
            linAds0.setVisibility(View.GONE);
        }else{
            linAds0.setVisibility(View.VISIBLE);
            tvAds1.setTextColor(Color.parseColor("#333333"));
            holder.getView(R.id.tip_container).setVisibility(View.GONE);
        }
        if(item.getDanger()==1){
            holder.getView(R.id.lin_danger).setVisibility(View.VISIBLE);
        }
        else{
            holder.getView(R.id.lin_danger).setVisibility(View.GONE);
        }
    }

    /**
     * The position passed in is fixed into the grab listener, so onItemQiang receives the position
     * as it was when this method ran.
     */
    public void CountDownTimerFinished(TextView tvQiang, int position) {
        tvQiang.setText("立即抢单");
        tvQiang.setTextColor(mContext.getResources().getColor(R.color.white));
        tvQiang.setBackgroundResource(R.drawable.shape_green2_panel_radius4);
        tvQiang.startAnimation(scaleAnimation);
        tvQiang.setOnClickListener(v -> {
            if (onItemOrderNewClickListener != null) {
                onItemOrderNewClickListener.onItemQiang(v, position);
            }
        });
    }

    private OnItemOrderNewClickListener onItemOrderNewClickListener;

    public void setOnItemOrderNewClickListener(OnItemOrderNewClickListener onItemOrderNewClickListener) {
        this.onItemOrderNewClickListener = onItemOrderNewClickListener;
    }

}
