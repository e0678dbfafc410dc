/*
 * Renders a chat conversation about one delivery order as a multi-type list. Each message gets a
 * row layout chosen from its type code and from whether the signed-in user sent it. Binding a row
 * fills its content first, then the avatar, then the send-status indicators. Order rows read the
 * order held in the host activity's orderData. The editable order row lets the user change
 * addresses, pickup and delivery times (through a day/hour/minute picker), weight and goods types,
 * then checks the input and passes it to a listener. The evaluation row sends a star rating and
 * the chosen tags to a listener. The picker lists, goods-type list, selected tags and last
 * submitted values are adapter fields shared by every row.
 */
package uyl.cn.kyddrive.jingang.chat;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.GlideUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ralrarel.callbck.BitmapCallback;
import com.ralrarel.utils.ToastUtils;
import com.ralrarel.view.CircleImageView;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemChatPtUpdateClickListener;
import uyl.cn.kyddrive.jingang.Interface.OnItemPtEvaClickListener;
import uyl.cn.kyddrive.jingang.Interface.OnItemQivClickListener;
import uyl.cn.kyddrive.jingang.chat.bean.GoodsTypeData;
import uyl.cn.kyddrive.jingang.chat.bean.TalkEvaData;
import uyl.cn.kyddrive.jingang.view.timepicker.IPickerViewData;
import uyl.cn.kyddrive.jingang.view.timepicker.OptionsPickerView;
import uyl.cn.kyddrive.jingang.view.timepicker.PickerViewData;
import uyl.cn.kyddrive.jingang.view.timepicker.TimeBean;
import uyl.cn.kyddrive.utils.DateUtil;

/**
 * Each view type the delegate below can return needs a matching registerItemType call in the
 * constructor to get a layout.
 */
public class ChatPtAdapter extends MultipleItemRvAdapter<LMUserMessage, BaseViewHolder> {
    private List<LMUserMessage> data;
    private int TYPE_SEND_FILE = 1007;
    private int TYPE_RECEIVE_FILE = 1008;
    /**
     * Audio view codes 1009 and 1010 differ from every raw message code registered below, so voice
     * rows never share a layout with another message type.
     */
    private int TYPE_SEND_AUDIO = 1009;
    private int TYPE_RECEIVE_AUDIO = 1010;
    /**
     * Location rows use view codes 1 and 2, which no other registered code uses.
     */
    private int TYPE_POS_SEND = 1;
    private int TYPE_POS_RECEIVE = 2;
    /**
     * Layout resource ids used as the registered layouts in the constructor.
     */
    private int SEND_IMAGE = R.layout.msg_item_image_send;
    private int SEND_VIDEO = R.layout.msg_item_video_send;
    private int RECEIVE_AUDIO = R.layout.msg_item_audio_receive;
    private int SEND_AUDIO = R.layout.msg_item_audio_send;
    private int SEND_POSTION = R.layout.msg_item_postion_send;
    private int RECEIVE_POSTION = R.layout.msg_item_postion_receive;

    /**
     * Layouts for system, order, payment and evaluation rows. The constructor maps raw codes 100
     * and 5, 28, 30 and 65, 57, 58, 61, 32, 33 and 34 onto some of them.
     */
    private int VIEW_SYS_TEXT = R.layout.msg_item_sys_text;
    private int VIEW_USER_ORDER_PRICE_RECEIVE = R.layout.item_chat_user_order_price_receive;
    private int VIEW_USER_ORDER_PRICE_BH = R.layout.item_chat_user_order_price_bh;
    private int VIEW_USER_PAY = R.layout.item_chat_user_pay;
    private int VIEW_ORDER_INFO_RECEIVE = R.layout.item_chat_user_order_info;
    private int VIEW_ORDER_INFO_SEND = R.layout.item_chat_user_order_info_send;
    private int VIEW_USER_PAY_FINISH = R.layout.item_chat_user_pay_finish;
    private int VIEW_USER_EVA_RECEIVE = R.layout.item_chat_user_eva_receive;
    private int VIEW_USER_EVA_SEND = R.layout.item_chat_user_eva_send;
    /**
     * Tags the user has picked in the pending-evaluation row. The list is cleared and refilled on
     * every bind of a code 33 row and changed by taps. On submit it is joined into keys. It is one
     * list shared by all such rows.
     */
    private List<TalkEvaData.PBean.TAPSBean> eva2List = new ArrayList<>();
    private int VIEW_GROUP_NewUserAdd = R.layout.msg_item_sys_newuseradd;
    private int VIEW_SFC_OrderInfo = R.layout.msg_item_order_sfc_orderinfo_receive;
    private int VIEW_SYS_TIME = R.layout.msg_item_sys_time;
    private int VIEW_ORDER_PRICE_SEND = R.layout.item_chat_group_send_pay;
    private int VIEW_ORDER_PRICE_RECEIVE = R.layout.item_chat_group_receive_pay;
    private int VIEW_ORDER_PRICE_FROM_USER = R.layout.msg_item_order_diver_receive;
    private int VIEW_ORDER_PRICE_BH = R.layout.msg_item_order_diver_bh;
    private int VIEW_ORDER_PRICE_ZJ_RECEIVE = R.layout.item_chat_zj_receive;
    private int VIEW_ORDER_PRICE_ZJ_SEND = R.layout.item_chat_zj_send;
    private int VIEW_ORDER_ADDRESS = R.layout.left_msg_item_postion_send;
    private int VIEW_PT_ORDERINFO = R.layout.item_chat_pt_orderinfo;
    private int VIEW_PT_ADDRESS = R.layout.item_chat_pt_address;
    private int VIEW_PT_ORDER_PRICE_SEND = R.layout.item_chat_pt_order_price_send;
    private int VIEW_PT_ORDER_PRICE_RECEIVE = R.layout.item_chat_pt_order_price_receive;
    private int VIEW_PT_ORDER_PRICE_BH = R.layout.item_chat_pt_order_price_bh;
    private int VIEW_PAY = R.layout.item_chat_pay;


    /**
     * Host activity. It supplies orderData, avatar loading, map snapshots and resources for
     * colours.
     */
    private ChatPtActivity chatBaseActivity;
    /**
     * Last rating reported by the rating bar listener. It is assigned only when the bar changes,
     * so it stays null until then and is passed on as it is.
     */
    String star;
    /**
     * Comma-joined keys of eva2List, rebuilt each time the evaluation submit button is pressed.
     */
    String keys;
    /**
     * The three picker wheels are index-aligned. Day d has its hours in options2Items.get(d), and
     * hour h of that day has its minutes in options3Items.get(d).get(h). All three are cleared and
     * rebuilt each time a picker opens.
     */
    private ArrayList<TimeBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();
    /**
     * First entry of today's hour wheel. The pickup picker (index 0) uses the take label and the
     * delivery picker (index 1) uses the give label. Submit also looks for the take label.
     */
    private final String ImmediateTake = "立即取件";
    private final String ImmediateGive = "立即送件";
    /**
     * Most recently opened picker. A new one replaces it on every open.
     */
    OptionsPickerView pvOptions;
    /**
     * Year set when a picker opens. It is prefixed to the picked text on submit, because the day
     * labels carry only month and day.
     */
    private int currentYear = 0;
    /**
     * Goods-type grid of the editable order row. It is cleared and rebuilt with nine entries on
     * each bind of a code 58 row. Taps toggle its check flags in place, and submit reads the
     * checked names.
     */
    List<GoodsTypeData> goodsTypeList = new ArrayList<>();
    /**
     * Millisecond timestamps parsed from the two picked times on submit. They are compared so that
     * delivery is never earlier than pickup.
     */
    long start_time;
    long end_time;
    /**
     * Values captured by the last valid submit, just before they are passed to
     * onItemChatPtUpdateClickListener.
     */
    String place_address;
    String target_address;
    String schedule_time;
    int goods_weight;
    String remark;
    String issue_time;
    String goods_type;

    /**
     * All three listeners are optional. Each call site checks for null before calling.
     */
    private OnItemQivClickListener onItemQivClickListener;
    private OnItemChatPtUpdateClickListener onItemChatPtUpdateClickListener;
    private OnItemPtEvaClickListener onItemPtEvaClickListener;

    public void setOnItemQivClickListener(OnItemQivClickListener onItemQivClickListener) {
        this.onItemQivClickListener = onItemQivClickListener;
    }

    public void setOnItemChatPtUpdateClickListener(OnItemChatPtUpdateClickListener onItemChatPtUpdateClickListener) {
        this.onItemChatPtUpdateClickListener = onItemChatPtUpdateClickListener;
    }

    public void setOnItemPtEvaClickListener(OnItemPtEvaClickListener onItemPtEvaClickListener) {
        this.onItemPtEvaClickListener = onItemPtEvaClickListener;
    }

    /**
     * The delegate turns a message into a view type, and the registrations below then pick a
     * layout for each view type.
     */
    public ChatPtAdapter(List<LMUserMessage> data, ChatPtActivity chatBaseActivity) {
        super(data);
        this.chatBaseActivity = chatBaseActivity;
        setMultiTypeDelegate(new MultiTypeDelegate<LMUserMessage>() {
            @Override
            protected int getItemType(LMUserMessage lmUserMessage) {
                // True when the sender's UUID equals the signed-in user's UUID.
                boolean isFrom = TextUtils.equals(lmUserMessage.getFromUUID(), UserUtils.getUUID());
                int type = lmUserMessage.getMsgType();
                lmUserMessage.getT();
                lmUserMessage.getH();
                // Voice messages (code 21) from the signed-in user get view type 1010
                // (RECEIVE_AUDIO layout); all others get 1009 (SEND_AUDIO layout).
                if (type == 21) {
                    return isFrom ? TYPE_RECEIVE_AUDIO : TYPE_SEND_AUDIO;
                }
                // Location messages (code 26) from the signed-in user get view type 2 and all
                // others get 1. Every other code passes through unchanged; for example, 58 stays
                // 58 and uses VIEW_ORDER_INFO_RECEIVE.
                if (type == 26) {
                    return isFrom ? TYPE_POS_RECEIVE : TYPE_POS_SEND;
                } else {
                    return lmUserMessage.getMsgType();
                }
            }
        });
        // Codes 100 and 5 share the system-text layout. Codes 30 and 65 share one layout, and
        // setContent writes a different tip text for each. Codes not returned by the delegate have
        // no layout here.
        getMultiTypeDelegate().registerItemType(100, VIEW_SYS_TEXT).registerItemType(22, SEND_IMAGE)
                .registerItemType(23, SEND_VIDEO).registerItemType(TYPE_SEND_AUDIO, SEND_AUDIO)
                .registerItemType(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO).registerItemType(TYPE_POS_SEND, SEND_POSTION)
                .registerItemType(TYPE_POS_RECEIVE, RECEIVE_POSTION).registerItemType(28, VIEW_USER_ORDER_PRICE_RECEIVE).registerItemType(65, VIEW_USER_ORDER_PRICE_BH).registerItemType(30, VIEW_USER_ORDER_PRICE_BH)
                .registerItemType(57, VIEW_USER_PAY).registerItemType(58, VIEW_ORDER_INFO_RECEIVE).registerItemType(61, VIEW_ORDER_INFO_SEND)
                .registerItemType(32, VIEW_USER_PAY_FINISH).registerItemType(33, VIEW_USER_EVA_RECEIVE).registerItemType(34, VIEW_USER_EVA_SEND)
                .registerItemType(5, VIEW_SYS_TEXT);
    }

    /**
     * Returns the raw message code, without the audio and location remapping the delegate applies.
     */
    @Override
    protected int getViewType(LMUserMessage item) {
        return item.getMsgType();
    }

    /**
     * No item providers are added; layouts come from the type delegate set in the constructor.
     */
    @Override
    public void registerItemProvider() {
    }

    /**
     * Content is bound before the avatar and the status indicators, and each step works on the
     * same recycled holder.
     */
    @Override
    protected void convert(BaseViewHolder holder, LMUserMessage item) {
        setContent(holder, item);
        setHeadImage(holder, item);
        setStatus(holder, item);
    }

    /**
     * Passes straight through to the base class delegate.
     */
    @Override
    public MultiTypeDelegate<LMUserMessage> getMultiTypeDelegate() {
        return super.getMultiTypeDelegate();
    }

    // 加载 头像
    private void setHeadImage(BaseViewHolder holder, LMUserMessage item) {
        // Layouts without a chat_item_header view are skipped, so rows without an avatar need no
        // special case.
        if (holder.getView(R.id.chat_item_header) != null) {
            CircleImageView head_img = holder.getView(R.id.chat_item_header);
            if (head_img != null) {
                // The default head drawable is passed to the activity along with the sender's
                // avatar URL.
                chatBaseActivity.displayImage(item.getFromHeadUrl(), R.drawable.ic_default_head, head_img);
            }
        }
    }

    // 设置状态（0 发送中，2 发送失败，1 发送成功）
    private void setStatus(BaseViewHolder holder, LMUserMessage item) {
        int status = item.getSentStatus();
        boolean isFrom = TextUtils.equals(item.getFromUUID(), UserUtils.getUUID());
        // Only code 23 and 24 rows sent by the signed-in user toggle the progress and failure
        // views. A status other than 0, 1 or 2 leaves both views as a previous bind of the
        // recycled row set them.
        switch (item.getMsgType()) {
            // Codes 23 and 24 follow the same rule: progress visible while sending, failure icon
            // visible on failure, both hidden on success.
            case 23: {
                if (isFrom) {
                    if (status == 0) {
                        holder.setVisible(R.id.chat_item_progress, true).setVisible(R.id.chat_item_fail, false);
                    } else if (status == 2) {
                        holder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, true);
                    } else if (status == 1) {
                        holder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false);
                    }
                }
                break;
            }
            case 24: {
                if (isFrom) {
                    if (status == 0) {
                        holder.setVisible(R.id.chat_item_progress, true).setVisible(R.id.chat_item_fail, false);
                    } else if (status == 2) {
                        holder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, true);
                    } else if (status == 1) {
                        holder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Every row shows an optional time header, and then the fields its message code needs.
     */
    private void setContent(BaseViewHolder holder, LMUserMessage item) {
        CircleImageView mHead = holder.getView(R.id.newuser_head);//新人头像
        // tvItemTime is used without a null check, so every registered layout must contain that
        // view.
        TextView tvItemTime = holder.getView(R.id.tvItemTime);

        // The header is set to GONE when not wanted, so a recycled row never keeps a time from an
        // earlier message.
        if (item.isShowTime()) {
            tvItemTime.setVisibility(View.VISIBLE);
            tvItemTime.setText(DateUtil.getDateWeekToString(item.getSentTime(), "HH:mm"));
        } else {
            tvItemTime.setVisibility(View.GONE);
        }

        switch (item.getMsgType()) {
            // System text shows the message's display text only.
            case 5: {// 系统文字
                holder.setText(R.id.chat_item_content_text, item.getShowText());
                break;
            }
            // The display text is shown under both name views, and the map snapshot is fetched
            // asynchronously from the message URL. Taps on the image go through the adapter's
            // child-click listener.
            case 26: {//位置
                holder.setText(R.id.postion_name, "加载中").setText(R.id.postion_name, item.getShowText());
                holder.setText(R.id.postion_name1, item.getShowText());
                ImageView postion_image = holder.getView(R.id.postion_image);
                loadMapPostionToImage(item, postion_image);
                holder.addOnClickListener(R.id.postion_image);
                break;
            }
            // A price offer row. Its two buttons are reported as child clicks, so the accept and
            // reject handling lives with whoever listens to this adapter.
            case 28: {//派单选择
                //item.getUrl() 为价格，item.getH() 为 1 时确认按钮变色
                TextView tvItemChatPtConfirm = holder.getView(R.id.tvItemChatPtConfirm);

                holder.setText(R.id.postion_name, item.getShowText());
                holder.setText(R.id.msg_item_order_driver_price, item.getUrl());


                // Any value other than 1 leaves the confirm text grey.
                if (item.getH() == 1) {
                    tvItemChatPtConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                } else {
                    tvItemChatPtConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_999));
                }

                holder.addOnClickListener(R.id.tvItemChatPtBh);
                holder.addOnClickListener(R.id.tvItemChatPtConfirm);
                break;
            }
            // Codes 30 and 65 share one layout, so each case must write its own tip text;
            // otherwise a recycled row would show the other label.
            case 30: {//已确认
                holder.setText(R.id.postion_name, item.getShowText());
                holder.setText(R.id.msg_item_order_driver_price, item.getUrl());
                TextView tvItemChatPtTips = holder.getView(R.id.tvItemChatPtTips);
                tvItemChatPtTips.setText("已确认");
                break;
            }
            // Read-only order summary. It is filled only when the activity has orderData;
            // otherwise only the display text below is set.
            case 61: {//订单信息
                QMUIRadiusImageView qivItemChat0 = holder.getView(R.id.qivItemChat0);//文件1
                QMUIRadiusImageView qivItemChat1 = holder.getView(R.id.qivItemChat1);//文件2
                QMUIRadiusImageView qivItemChat2 = holder.getView(R.id.qivItemChat2);//文件3

                LinearLayout linItemChatImg = holder.getView(R.id.linItemChatImg);
                LinearLayout linItemChatRemark = holder.getView(R.id.linItemChatRemark);
                View vItemChatImg = holder.getView(R.id.vItemChatImg);
                View vItemChatRemark = holder.getView(R.id.vItemChatRemark);

                RecyclerView rvItemChatPtGoodsType = holder.getView(R.id.rvItemChatPtGoodsType);

                if (chatBaseActivity != null && chatBaseActivity.orderData != null) {

                    holder.setText(R.id.place_address, chatBaseActivity.orderData.getPlace_address());
                    holder.setText(R.id.target_address, chatBaseActivity.orderData.getTarget_address());
                    holder.setText(R.id.schedule_time, chatBaseActivity.orderData.getSchedule_time());
                    // issue_time goes through String.valueOf, so its getter result is shown as
                    // text whatever it holds.
                    holder.setText(R.id.issue_time, String.valueOf(chatBaseActivity.orderData.getIssue_time()));
                    // The weight gets a kilogram suffix; for example, "10" shows as "10公斤".
                    holder.setText(R.id.goods_weight, chatBaseActivity.orderData.getGoods_weight() + "公斤");
                    // The image strip and its divider are hidden when there is no first image. The
                    // remark block below is hidden when the remark is empty.
                    if (chatBaseActivity.orderData.getGoods_img1() == null) {
                        linItemChatImg.setVisibility(View.GONE);
                        vItemChatImg.setVisibility(View.GONE);
                    } else {
                        linItemChatImg.setVisibility(View.VISIBLE);
                        vItemChatImg.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(chatBaseActivity.orderData.getRemark())) {
                        linItemChatRemark.setVisibility(View.GONE);
                        vItemChatRemark.setVisibility(View.GONE);
                    } else {
                        linItemChatRemark.setVisibility(View.VISIBLE);
                        vItemChatRemark.setVisibility(View.VISIBLE);
                    }
                    // Image slots cascade: a null first image hides all three, a null second image
                    // hides slots 2 and 3, and a later non-null image turns its own slot back on.
                    // For example, img1 set, img2 null and img3 set gives slots 0 and 2 visible
                    // and slot 1 invisible. INVISIBLE keeps each slot's space.
                    if (chatBaseActivity.orderData.getGoods_img1() == null) {
                        qivItemChat0.setVisibility(View.INVISIBLE);
                        qivItemChat1.setVisibility(View.INVISIBLE);
                        qivItemChat2.setVisibility(View.INVISIBLE);
                    } else {
                        qivItemChat0.setVisibility(View.VISIBLE);
                        // The add_image drawable is shown if loading fails.
                        Glide.with(mContext).load(chatBaseActivity.orderData.getGoods_img1()).apply(new RequestOptions().error(R.drawable.add_image)).into(qivItemChat0);
                    }
                    if (chatBaseActivity.orderData.getGoods_img2() == null) {
                        qivItemChat1.setVisibility(View.INVISIBLE);
                        qivItemChat2.setVisibility(View.INVISIBLE);
                    } else {
                        qivItemChat1.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(chatBaseActivity.orderData.getGoods_img2()).apply(new RequestOptions().error(R.drawable.add_image)).into(qivItemChat1);
                    }
                    if (chatBaseActivity.orderData.getGoods_img3() == null) {
                        qivItemChat2.setVisibility(View.INVISIBLE);
                    } else {
                        qivItemChat2.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(chatBaseActivity.orderData.getGoods_img3()).apply(new RequestOptions().error(R.drawable.add_image)).into(qivItemChat2);
                    }
                    holder.setText(R.id.goods_remark, chatBaseActivity.orderData.getRemark());

                    // The stored types are comma-separated names. Each is shown checked in a
                    // three-column grid, so "文件,鲜花" becomes two checked cells. A new grid adapter
                    // is created on every bind.
                    List<String> items = Arrays.asList(chatBaseActivity.orderData.getGoods_type().split(","));

                    List<GoodsTypeData> list = new ArrayList<>();
                    for (int i1 = 0; i1 < items.size(); i1++) {
                        list.add(new GoodsTypeData(items.get(i1), true));
                    }

                    rvItemChatPtGoodsType.setLayoutManager(new GridLayoutManager(mContext, 3));
                    final GoodsTypeAdapter goodsTypeAdapter = new GoodsTypeAdapter(mContext);
                    rvItemChatPtGoodsType.setAdapter(goodsTypeAdapter);
                    goodsTypeAdapter.setDataList(list);
                }

                // The display text is set whether or not orderData is present.
                holder.setText(R.id.postion_name, item.getShowText());
                break;
            }
            case 65: {//驳回
                holder.setText(R.id.postion_name, item.getShowText());
                holder.setText(R.id.msg_item_order_driver_price, item.getUrl());
                TextView tvItemChatPtTips = holder.getView(R.id.tvItemChatPtTips);
                tvItemChatPtTips.setText("已驳回");
                break;
            }
            case 100: {
                holder.setText(R.id.chat_item_content_text, item.getShowText());
                break;
            }
            case 21: {//录音
                // The duration gets a trailing inch mark; for example, 12 shows as 12".
                holder.setText(R.id.tvDuration, item.getDuration() + "\"");
                holder.addOnClickListener(R.id.clRedPacket);
                break;
            }
            // Image messages load the URL into the bubble, and taps go out as child clicks.
            case 22: {
                ImageView img = holder.getView(R.id.bivPic);
                GlideUtils.loadChatImage(mContext, item.getUrl(), img);
                holder.addOnClickListener(R.id.bivPic);
                break;
            }
            // Price and order price come from the activity's order. Both payment choices are
            // reported as child clicks.
            case 57: {//待支付
                holder.setText(R.id.postion_name, item.getShowText());
                if (chatBaseActivity != null && chatBaseActivity.orderData != null) {
                    holder.setText(R.id.tvItemChatPtPrice, chatBaseActivity.orderData.getPrice());
                    holder.setText(R.id.tvItemChatPtOrder_price, chatBaseActivity.orderData.getOrder_price());
                }
                holder.addOnClickListener(R.id.relItemChatPayWechat);
                holder.addOnClickListener(R.id.relItemChatPayAlipay);
                break;
            }
            // Editable order form. The same row serves first entry, read-only display and later
            // editing, depending on the order's state.
            case 58: {//订单信息编辑（点击修改后可编辑）
                EditText et_place_address = holder.getView(R.id.et_place_address);//起始地点
                EditText et_target_address = holder.getView(R.id.et_target_address);//目的地点
                TextView tvScheduleTime = holder.getView(R.id.schedule_time);//取件时间
                TextView tvIssueTime = holder.getView(R.id.issue_time);//送件时间
                SeekBar seekBar = holder.getView(R.id.seekBar);//配送重量滑动条
                TextView tvGoodsWeight = holder.getView(R.id.goods_weight);//配送重量（公斤）
                RecyclerView rvItemChatGoodsType = holder.getView(R.id.rvItemChatGoodsType);
                QMUIRadiusImageView qivItemChat0 = holder.getView(R.id.qivItemChat0);//文件1
                QMUIRadiusImageView qivItemChat1 = holder.getView(R.id.qivItemChat1);//文件2
                QMUIRadiusImageView qivItemChat2 = holder.getView(R.id.qivItemChat2);//文件3
                EditText et_goods_remark = holder.getView(R.id.et_goods_remark);//备注
                TextView tvItemChatUpdate = holder.getView(R.id.tvItemChatUpdate);//修改按钮
                TextView tvItemChatSub = holder.getView(R.id.tvItemChatSub);//提交按钮

                // All form setup runs only when orderData exists. Without it the views keep
                // whatever a recycled row last held.
                if (chatBaseActivity != null && chatBaseActivity.orderData != null) {
                    et_place_address.setText(chatBaseActivity.orderData.getPlace_address());
                    et_target_address.setText(chatBaseActivity.orderData.getTarget_address());
                    tvScheduleTime.setText(chatBaseActivity.orderData.getSchedule_time());
                    tvIssueTime.setText(chatBaseActivity.orderData.getIssue_time());

                    // The seek bar's progress is the weight minus 5, so "12" sets progress 7. The
                    // change listener and the submit handler add 5 back.
                    if (!TextUtils.isEmpty(chatBaseActivity.orderData.getGoods_weight())) {
                        seekBar.setProgress(Integer.parseInt(chatBaseActivity.orderData.getGoods_weight()) - 5);
                        tvGoodsWeight.setText(chatBaseActivity.orderData.getGoods_weight() + "公斤");
                    }

                    // The shared list is cleared first, so repeated binds do not pile up copies of
                    // the nine types. An empty stored type gives nine unchecked cells. Otherwise
                    // the stored names that match are checked, and names outside the nine are
                    // ignored.
                    goodsTypeList.clear();
                    if (TextUtils.isEmpty(chatBaseActivity.orderData.getGoods_type())) {
                        setGoodsType();
                    } else {
                        List<String> items = Arrays.asList(chatBaseActivity.orderData.getGoods_type().split(","));

                        List<GoodsTypeData> list = new ArrayList<>();
                        list.clear();
                        for (int i1 = 0; i1 < items.size(); i1++) {
                            list.add(new GoodsTypeData(items.get(i1), true));
                        }
                        setGoodsType(list);
                    }
                    // Three columns lay the nine fixed types out in three rows.
                    rvItemChatGoodsType.setLayoutManager(new GridLayoutManager(mContext, 3));
                    final GoodsTypeAdapter goodsTypeAdapter = new GoodsTypeAdapter(mContext);
                    rvItemChatGoodsType.setAdapter(goodsTypeAdapter);

                    // The adapter gets the shared goodsTypeList itself, so toggles made later in
                    // place show once the list is set again.
                    goodsTypeAdapter.setDataList(goodsTypeList);

                    // Empty image URLs skip loading, and those slots keep their default content.
                    if (!TextUtils.isEmpty(chatBaseActivity.orderData.getGoods_img1())) {
                        Glide.with(mContext).load(chatBaseActivity.orderData.getGoods_img1()).into(qivItemChat0);
                    }
                    if (!TextUtils.isEmpty(chatBaseActivity.orderData.getGoods_img2())) {
                        Glide.with(mContext).load(chatBaseActivity.orderData.getGoods_img2()).into(qivItemChat1);
                    }
                    if (!TextUtils.isEmpty(chatBaseActivity.orderData.getGoods_img3())) {
                        Glide.with(mContext).load(chatBaseActivity.orderData.getGoods_img3()).into(qivItemChat2);
                    }
                    et_goods_remark.setText(chatBaseActivity.orderData.getRemark());

                    // Index 0 opens the pickup picker and 1 the delivery picker. The index selects
                    // which immediate label heads today's hours.
                    tvScheduleTime.setOnClickListener(view -> {
                        setOptionPicker(tvScheduleTime, 0);
                    });
                    tvIssueTime.setOnClickListener(view -> {
                        setOptionPicker(tvIssueTime, 1);
                    });

                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        /**
                         * 在拖动进度改变的时候
                         */
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Progress 0 shows 5公斤; each step adds one kilogram.
                            tvGoodsWeight.setText((progress + 5) + "公斤");
                        }

                        /**
                         * 在刚开始拖动的时候
                         */
                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        /**
                         * 停止拖动时
                         */
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });

                    // The third argument is the slot index, 0 to 2; the second is always 0.
                    qivItemChat0.setOnClickListener(view -> {
                        if (onItemQivClickListener != null) {
                            onItemQivClickListener.onItemClick(qivItemChat0, 0, 0);
                        }
                    });
                    qivItemChat1.setOnClickListener(view -> {
                        if (onItemQivClickListener != null) {
                            onItemQivClickListener.onItemClick(qivItemChat1, 0, 1);
                        }
                    });
                    qivItemChat2.setOnClickListener(view -> {
                        if (onItemQivClickListener != null) {
                            onItemQivClickListener.onItemClick(qivItemChat2, 0, 2);
                        }
                    });

                    // An empty schedule time is treated as an order not yet filled in: the form
                    // stays editable, goods-type taps toggle, submit is on and update is off.
                    // Otherwise every field is locked, submit is off, and update is on only when
                    // is_consult is 1.
                    if (chatBaseActivity.orderData.getSchedule_time().isEmpty()) {
                        // A tap flips only the tapped cell's flag, then reloads the list so the
                        // grid redraws.
                        goodsTypeAdapter.setOnItemClickListener((view, position) -> {
                            for (int i1 = 0; i1 < goodsTypeList.size(); i1++) {
                                if (i1 == position) {
                                    if (goodsTypeList.get(i1).isCheck()) {
                                        goodsTypeList.get(i1).setCheck(false);
                                    } else {
                                        goodsTypeList.get(i1).setCheck(true);
                                    }
                                }
                            }
                            goodsTypeAdapter.setDataList(goodsTypeList);
                        });

                        tvItemChatUpdate.setEnabled(false);
                        tvItemChatUpdate.setTextColor(chatBaseActivity.getResources().getColor(R.color.color_999));
                        tvItemChatSub.setEnabled(true);
                        tvItemChatSub.setTextColor(chatBaseActivity.getResources().getColor(R.color.color_89b92a));
                    } else {
                        et_place_address.setEnabled(false);
                        et_target_address.setEnabled(false);
                        tvScheduleTime.setEnabled(false);
                        tvIssueTime.setEnabled(false);
                        seekBar.setEnabled(false);
                        qivItemChat0.setEnabled(false);
                        qivItemChat1.setEnabled(false);
                        qivItemChat2.setEnabled(false);
                        et_goods_remark.setEnabled(false);

                        // Any is_consult value other than 1 keeps the update button disabled and
                        // grey.
                        if (chatBaseActivity.orderData.getIs_consult() != 1) {
                            tvItemChatUpdate.setEnabled(false);
                            tvItemChatUpdate.setTextColor(chatBaseActivity.getResources().getColor(R.color.color_999));
                        } else {
                            tvItemChatUpdate.setEnabled(true);
                            tvItemChatUpdate.setTextColor(chatBaseActivity.getResources().getColor(R.color.color_333));
                        }
                        tvItemChatSub.setEnabled(false);
                        tvItemChatSub.setTextColor(chatBaseActivity.getResources().getColor(R.color.color_999));
                    }

                    // Update unlocks every field and turns on goods-type toggling, then swaps the
                    // buttons so that only submit is active.
                    tvItemChatUpdate.setOnClickListener(view -> {
                        et_goods_remark.setEnabled(true);
                        et_place_address.setEnabled(true);
                        tvScheduleTime.setEnabled(true);
                        tvIssueTime.setEnabled(true);
                        seekBar.setEnabled(true);
                        goodsTypeAdapter.setOnItemClickListener((view1, position) -> {
                            for (int i1 = 0; i1 < goodsTypeList.size(); i1++) {
                                if (i1 == position) {
                                    if (goodsTypeList.get(i1).isCheck()) {
                                        goodsTypeList.get(i1).setCheck(false);
                                    } else {
                                        goodsTypeList.get(i1).setCheck(true);
                                    }
                                }
                            }
                            goodsTypeAdapter.setDataList(goodsTypeList);
                        });
                        qivItemChat0.setEnabled(true);
                        qivItemChat1.setEnabled(true);
                        qivItemChat2.setEnabled(true);
                        et_target_address.setEnabled(true);
                        tvItemChatUpdate.setEnabled(false);
                        tvItemChatUpdate.setTextColor(chatBaseActivity.getResources().getColor(R.color.color_999));
                        tvItemChatSub.setEnabled(true);
                        tvItemChatSub.setTextColor(chatBaseActivity.getResources().getColor(R.color.color_89b92a));
                    });

                    // Checks run in order: pickup address, delivery address, pickup time, delivery
                    // time, time order, then at least one goods type. The first failure shows a
                    // toast and stops before any field is assigned.
                    tvItemChatSub.setOnClickListener(view -> {//提交
                        if (et_place_address.getText().toString().trim().isEmpty()) {
                            ToastUtils.showToast("请输入取件地址");
                            return;
                        }

                        if (et_target_address.getText().toString().trim().isEmpty()) {
                            ToastUtils.showToast("请输入送件地址");
                            return;
                        }

                        if (tvScheduleTime.getText().toString().isEmpty()) {
                            ToastUtils.showToast("请选择取件时间");
                            return;
                        }

                        if (tvIssueTime.getText().toString().isEmpty()) {
                            ToastUtils.showToast("请选择送件时间");
                            return;
                        }

                        // The time order is checked only when the pickup text lacks the
                        // immediate-pickup label. A dated pickup with an immediate delivery fails.
                        // Two dated times fail when pickup is later; for example, a same-day
                        // pickup at 10时20分 and delivery at 09时00分 give start_time greater than
                        // end_time.
                        boolean statu = true;
                        String start = tvScheduleTime.getText().toString();
                        String end = tvIssueTime.getText().toString();

                        if (!start.isEmpty() && !end.isEmpty()) {
                            if (start.indexOf("立即取件") == -1) {
                                if (start.indexOf("立即取件") == -1 && end.indexOf("立即送件") == -1) {
                                    // The year is prefixed so the text matches the yyyy年MM月dd日
                                    // HH时mm分 pattern. The picker yields the day label with a
                                    // trailing space, then the hour label, then the minute label.
                                    start_time = dateToStamp(currentYear + "年" + tvScheduleTime.getText());// 獲取 開始 時間戳
                                    end_time = dateToStamp(currentYear + "年" + tvIssueTime.getText());// 獲取 結束 時間戳
                                    if (start_time > end_time) {//开始时间晚于结束时间
                                        statu = false;
                                    }
                                } else {
                                    statu = false;
                                }
                            }
                        }

                        if (statu == false) {
                            ToastUtils.showToast("送件时间不得早于取件时间");
                            return;
                        }

                        // Checked names are joined with commas in grid order; for example, checked
                        // 文件 and 鲜花 give "文件,鲜花".
                        goods_type = "";
                        for (int i = 0; i < goodsTypeList.size(); i++) {
                            if (goodsTypeList.get(i).isCheck()) {
                                Logger.e("wen jian lei xing:", goodsTypeList.get(i).getName());
                                if (TextUtils.isEmpty(goods_type)) {
                                    goods_type = goodsTypeList.get(i).getName();
                                } else {
                                    goods_type = goods_type + "," + goodsTypeList.get(i).getName();
                                }
                            }
                        }

                        if (goods_type.isEmpty()) {
                            ToastUtils.showToast("请选择类型");
                            return;
                        }
                        Logger.e("zzdd", "type = " + goods_type);

                        // Addresses and the remark are trimmed, the times are taken as shown, and
                        // the weight is progress plus 5. The weight is passed to the listener as a
                        // string.
                        place_address = et_place_address.getText().toString().trim();//起始地点
                        target_address = et_target_address.getText().toString().trim();//目的地点
                        schedule_time = tvScheduleTime.getText().toString();//取件时间
                        issue_time = tvIssueTime.getText().toString();
                        goods_weight = seekBar.getProgress() + 5;
                        remark = et_goods_remark.getText().toString().trim();
                        if (onItemChatPtUpdateClickListener != null) {
                            onItemChatPtUpdateClickListener.onItemClick(place_address, target_address, schedule_time, issue_time, String.valueOf(goods_weight), goods_type, remark);
                        }
                    });
                }
                break;
            }
            // Payment-complete row. The amount comes from the message URL field.
            case 32: {//支付订单完成
                holder.setText(R.id.postion_name, item.getShowText());
                holder.setText(R.id.tv_item_chat_pay_price, item.getUrl());
                break;
            }
            // Pending evaluation. The tag list and keys are reset on each bind, then entries whose
            // getT() is already 1 are added to eva2List below, so the selection starts out
            // matching the flags.
            case 33: {//评价前
                eva2List.clear();
                keys = "";
                holder.setText(R.id.postion_name, item.getShowText());
                RatingBar ratingbar = holder.getView(R.id.ratingBar);
                // star changes only when the bar changes. A rating never touched is sent as null.
                ratingbar.setOnRatingBarChangeListener((ratingbar12, rating, fromUser) -> {
                    star = String.valueOf(rating);
                });
                RecyclerView rvItemChatEva = holder.getView(R.id.rvItemChatEva);

                rvItemChatEva.setLayoutManager(new GridLayoutManager(mContext, 3));
                final TalkEvaAdapter talkEvaAdapter = new TalkEvaAdapter(mContext);
                rvItemChatEva.setAdapter(talkEvaAdapter);

                talkEvaAdapter.setDataList(item.getEvaList());
                // A tap flips the entry's getT() between 1 and 0. It adds the entry to eva2List,
                // or removes entries with an equal value, then redraws the grid.
                talkEvaAdapter.setOnItemClickListener((view, position) -> {
                    if (item.getEvaList().get(position).getT() == 1) {
                        item.getEvaList().get(position).setT(0);
                        for (int i = 0; i < eva2List.size(); i++) {
                            if (item.getEvaList().get(position).getValue().equals(eva2List.get(i).getValue())) {
                                eva2List.remove(i);
                            }
                        }
                    } else {
                        item.getEvaList().get(position).setT(1);
                        eva2List.add(item.getEvaList().get(position));
                    }
                    talkEvaAdapter.setDataList(item.getEvaList());
                });

                for (int i = 0; i < item.getEvaList().size(); i++) {
                    if (item.getEvaList().get(i).getT() == 1) {
                        eva2List.add(item.getEvaList().get(i));
                    }
                }

                TextView tvItemChatEva = holder.getView(R.id.tvItemChatEva);//提交按钮
                // Keys are joined with commas in selection order; for example, picked keys 3 and 7
                // give "3,7", one pick gives "3", and no picks give an empty string.
                tvItemChatEva.setOnClickListener(view -> {
                    keys = "";
                    for (int i = 0; i < eva2List.size(); i++) {
                        if (eva2List.size() == 1) {
                            keys = eva2List.get(i).getKey() + "";
                        } else {
                            if (i == 0) {
                                keys = eva2List.get(0).getKey() + "";
                            } else {
                                keys += "," + eva2List.get(i).getKey();
                            }
                        }
                    }
                    Logger.e("zzdd", "keys = " + keys);
                    if (onItemPtEvaClickListener != null) {
                        onItemPtEvaClickListener.onItemClick(star, keys);
                    }
                });
                break;
            }
            // Finished evaluation. The message URL holds the rating as text; "4.5" sets 4.5 stars
            // and the label "4.5星好评". The tag grid is shown without a tap listener.
            case 34: {//评价后
                holder.setText(R.id.postion_name, item.getShowText());
                RatingBar ratingbar1 = holder.getView(R.id.ratingBar);
                ratingbar1.setRating(Float.parseFloat(item.getUrl()));
                holder.setText(R.id.tvItemChatStar, item.getUrl() + "星好评");
                RecyclerView rvItemChatEva = holder.getView(R.id.rvItemChatEva);

                rvItemChatEva.setLayoutManager(new GridLayoutManager(mContext, 3));
                final TalkEvaAdapter talkEvaAdapter = new TalkEvaAdapter(mContext);
                rvItemChatEva.setAdapter(talkEvaAdapter);

                talkEvaAdapter.setDataList(item.getEvaList());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Asks the activity for a map bitmap for the message URL. The callback sets it only when the
     * response body is non-null, and an encoding failure is only logged.
     */
    private void loadMapPostionToImage(LMUserMessage item, ImageView postion_image) {
        try {
            chatBaseActivity.getMapImage(item.getUrl(), new BitmapCallback() {
                @Override
                public void onSuccess(Response<Bitmap> response) {
                    if (response.body() != null) {
                        postion_image.setImageBitmap(response.body());
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a picker covering today and the next two days. Today's hours start with the immediate
     * label and then run from the current hour, or the next hour at 50 minutes or later; the other
     * days have all 24 hours. It opens on today with the immediate label, and the chosen text is
     * written into tv.
     */
    private void setOptionPicker(TextView tv, int i) {

        options1Items.clear();
        options2Items.clear();
        options3Items.clear();

        pvOptions = new OptionsPickerView(mContext);

        currentYear = currentYear();

        // DateUtil receives seconds, so the millisecond clock is divided by 1000, and 3600 * 24
        // adds one day per entry.
        options1Items.add(new TimeBean(DateUtil.getDateToString(System.currentTimeMillis() / 1000, "MM月dd日 ")));
        options1Items.add(new TimeBean(DateUtil.getDateToString(System.currentTimeMillis() / 1000 + 3600 * 24, "MM月dd日 ")));
        options1Items.add(new TimeBean(DateUtil.getDateToString(System.currentTimeMillis() / 1000 + 3600 * 24 * 2, "MM月dd日 ")));

        options2Items.add(getTodayHourData(i == 0 ? ImmediateTake : ImmediateGive));
        options2Items.add(getHourData());
        options2Items.add(getHourData());

        // Today's minute lists start with one holding a single empty entry, which lines up with
        // the immediate label in today's hour wheel.
        options3Items.add(getmD2());
        options3Items.add(getmD());
        options3Items.add(getmD());

        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle(" ");
        pvOptions.setCyclic(false, false, false);
        pvOptions.setCancelable(true);
        pvOptions.setSelectOptions(0, 0, 0);

        // The text joins the day, hour and minute labels, such as the day label plus "14时" plus
        // "30分". Choosing the immediate label adds an empty minute, and submit then skips the time
        // comparison.
        pvOptions.setOnoptionsSelectListener((options1, option2, options3) -> {
            Logger.e("滚轮位置：", options1 + "    " + option2 + "     " + options3);
            String tx = options1Items.get(options1).getPickerViewText() +
                    options2Items.get(options1).get(option2) +
                    options3Items.get(options1).get(option2).get(options3).getPickerViewText();
            if (i == 0) {
                Logger.e("取件时间", "----------" + start_time);
                tv.setText(tx);
            } else {
                tv.setText(tx);
                Logger.e("送件时间", "----------" + end_time);
            }
        });
        pvOptions.show();
    }

    // 获取当前时间戳
    public static long dateToStamp() {
        // Current time in milliseconds since the epoch.
        Date date = new Date();
        long time = date.getTime();
        return time;
    }

    // 将 选择的 时间---》转换为时间戳
    public static long dateToStamp(String s) {
        // Turns the year-prefixed picker text back into milliseconds, so submit can compare pickup
        // and delivery times.
        Logger.e("选择的时间是：", s);
        // Parsing uses the default time zone, the same one the Calendar helpers read.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();
        return ts;
    }

    //获取当天时间
    private ArrayList<String> getTodayHourData(String s) {

        // At 50 minutes or later, today's list starts from the next hour, because no ten-minute
        // slot is left in the current one. For example, 14:55 gives 15时 to 23时 after the label,
        // and 14:20 gives 14时 to 23时. At 23:50 or later the hour stays 23.
        int currentHour = currentHour();
        if (currentHour < 23) {
            if (currentMin() >= 50) {
                currentHour = currentHour + 1;
            }
        }

        ArrayList<String> min1 = new ArrayList<>();
        min1.add(s);

        for (int i = currentHour; i < 24; i++) {
            min1.add(i + "时");
        }

        return min1;
    }

    // 送件/取件 时间 ：小时数
    private ArrayList<String> getHourData() {

        ArrayList<String> min = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            min.add(i + "时");
        }
        return min;
    }

    // 今天 的分钟数
    private ArrayList<ArrayList<IPickerViewData>> getmD2() {
        // Uses the same rounding as getTodayHourData, so the counts line up. At 14:20 it returns
        // one placeholder list plus 10 hour lists, matching the label plus the 10 hours 14时 to
        // 23时.
        int currentHour = currentHour();
        int min = currentMin();
        if (currentHour < 23 && min >= 50) {
            currentHour = currentHour + 1;
        }

        int nowHour = 24 - currentHour;
        ArrayList<ArrayList<IPickerViewData>> minute = new ArrayList<>();
        minute.add(new ArrayList<>(Arrays.asList(new PickerViewData(""))));
        for (int i = 0; i < nowHour; i++) {
            // Only the first real hour is trimmed to the minutes still ahead; later hours get all
            // six slots.
            if (i == 0) {
                minute.add(getTodyMinData());
            } else {
                minute.add(getMinData());
            }
        }

        return minute;
    }

    private ArrayList<ArrayList<IPickerViewData>> getmD() {

        // One full minute list for each of the 24 hours of a later day.
        ArrayList<ArrayList<IPickerViewData>> minute = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            minute.add(getMinData());
        }
        return minute;
    }

    /**
     * Rounds the current minute up to the next ten-minute slot: 0 gives 0分, 1 to 9 give 10分, and
     * 23 gives 30分. Minutes 50 to 59 match no branch and start at 0, because the hour wheel has
     * already moved to the next hour.
     */
    private ArrayList<IPickerViewData> getTodyMinData() {
        int currentMin = 0;

        int min = currentMin();
        Logger.e("zzdd", "min = " + min);

        if (min == 0) {
            currentMin = 0;
        } else if (min > 0 && min < 10) {
            currentMin = 1;
        } else if (min >= 10 && min < 20) {
            currentMin = 2;
        } else if (min >= 20 && min < 30) {
            currentMin = 3;
        } else if (min >= 30 && min < 40) {
            currentMin = 4;
        } else if (min >= 40 && min < 50) {
            currentMin = 5;
        }

        int max = currentHour();
        Logger.e("zzdd", "max = " + currentHour());
        if (max > 24 && min > 50) {
            currentMin = 5;
        }

        ArrayList<IPickerViewData> min1 = new ArrayList<>();
        // Returns 6 minus the starting slot; for example, slot 3 gives 30分, 40分 and 50分.
        for (int i = currentMin; i < 6; i++) {

            if (i == currentMin) {
                min1.add(new PickerViewData(i * 10 + "分"));
            } else {
                min1.add(new PickerViewData(i * 10 + "分"));
            }
        }
        return min1;
    }

    /**
     * Six ten-minute slots, 0分 to 50分.
     */
    private ArrayList<IPickerViewData> getMinData() {

        ArrayList<IPickerViewData> min = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            min.add(new PickerViewData(i * 10 + "分"));
        }
        return min;
    }

    //获取 当前分钟
    private int currentMin() {
        final Calendar mCalendar = Calendar.getInstance();
        int min = mCalendar.get(Calendar.MINUTE);
        return min;
    }

    //获取 当前小时
    private int currentHour() {
        // HOUR_OF_DAY gives 0 to 23, which the hour wheels and the 24 - hour count rely on.
        final Calendar mCalendar = Calendar.getInstance();
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    //获取 当前年份
    private int currentYear() {
        // Year used to complete the picked text before parsing.
        final Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        return year;
    }

    // 修改--设置 物品类型
    private void setGoodsType(List<GoodsTypeData> type) {
        // Appends the nine fixed types unchecked, then checks each one whose name appears in type.
        // The caller must clear goodsTypeList first, or the nine entries would be added again.
        goodsTypeList.add(new GoodsTypeData("餐饮", false));
        goodsTypeList.add(new GoodsTypeData("文件", false));
        goodsTypeList.add(new GoodsTypeData("生鲜", false));
        goodsTypeList.add(new GoodsTypeData("蛋糕", false));
        goodsTypeList.add(new GoodsTypeData("鲜花", false));
        goodsTypeList.add(new GoodsTypeData("钥匙", false));
        goodsTypeList.add(new GoodsTypeData("数码", false));
        goodsTypeList.add(new GoodsTypeData("服饰", false));
        goodsTypeList.add(new GoodsTypeData("其他", false));

        for (int i = 0; i < type.size(); i++) {
            for (int j = 0; j < goodsTypeList.size(); j++) {
                if (TextUtils.equals(type.get(i).getName(), goodsTypeList.get(j).getName())) {
                    goodsTypeList.get(j).setCheck(true);
                }
            }
        }
    }

    // 初始物品类型
    private void setGoodsType() {
        // Same nine types in the same order as the other overload, so grid positions match
        // whichever one builds the list.
        goodsTypeList.add(new GoodsTypeData("餐饮", false));
        goodsTypeList.add(new GoodsTypeData("文件", false));
        goodsTypeList.add(new GoodsTypeData("生鲜", false));
        goodsTypeList.add(new GoodsTypeData("蛋糕", false));
        goodsTypeList.add(new GoodsTypeData("鲜花", false));
        goodsTypeList.add(new GoodsTypeData("钥匙", false));
        goodsTypeList.add(new GoodsTypeData("数码", false));
        goodsTypeList.add(new GoodsTypeData("服饰", false));
        goodsTypeList.add(new GoodsTypeData("其他", false));
    }
}
