/*
 * Shows the given members as a horizontal row of avatars that toggle a check mark when tapped,
 * plus an amount field, and on send hands the trimmed amount and the checked members' uids, joined
 * by commas, to a Listener. The member list travels through the fragment arguments, and the
 * adapter and the click handler work on that same list, so the check flags it carries are the
 * selection. The callback target is the explicitly set listener, else the parent fragment, else
 * the activity, whichever first implements Listener.
 */
package uyl.cn.kyddrive.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarel.utils.DensityUtils;
import com.ralrarel.utils.ToastUtils;
import com.ralrarel.view.MoneyTextWatcher;
import com.bririra.order.bean.OrderDetailData;

import java.util.ArrayList;
import java.util.List;

import uyl.cn.kyddrive.R;
import com.ralrarel.utils.MoneyFormat;

@Deprecated
public class RedPacketDialog extends DialogFragment {
    /**
     * Set only through newInstance or setListener and never put in the arguments, so when it is
     * null the send handler falls back to the parent fragment or the activity.
     */
    private Listener listener;
    private RecyclerView mRecycler;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private ListAdapter mAdapter;
    private Dialog dialog;
    /**
     * Holds the selection state: each bean's check flag is flipped by item taps and read when
     * sending.
     */
    private List<OrderDetailData.UserListBean> userList;

    /**
     * The list must really be an ArrayList, because it is cast to one before being stored as a
     * Serializable argument.
     */
    public static RedPacketDialog newInstance(List<OrderDetailData.UserListBean> userList, Listener listener) {
        RedPacketDialog dialog = new RedPacketDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_list", ((ArrayList<OrderDetailData.UserListBean>) userList));
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run before the adapter is created, because ListAdapter's constructor hands this
        // field to the base adapter as its data.
        userList = (List<OrderDetailData.UserListBean>) getArguments().getSerializable("user_list");
        dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_send_redpacket_carpool, container);
        mRecycler = (RecyclerView) view.findViewById(R.id.recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new ListAdapter();
        mRecycler.setAdapter(mAdapter);
        // Only taps on the flUser child count; a tap flips that member's flag and redraws just
        // that row, so the mask in convert follows the flag.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.flUser) {
                userList.get(position).setCheck(!userList.get(position).isCheck());
                adapter.notifyItemChanged(position);
            }
        });
        EditText sendOrderPrice = (EditText) view.findViewById(R.id.send_order_price);
        sendOrderPrice.addTextChangedListener(new MoneyTextWatcher(sendOrderPrice));
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.tv_send_order).setOnClickListener(v -> {
            // The price is read before the MoneyFormat.setPricePoint call, so whatever that call
            // does to the field does not change the value sent.
            String price = sendOrderPrice.getText().toString().trim();
            MoneyFormat.setPricePoint(sendOrderPrice);
            if (!TextUtils.isEmpty(price)) {
                // Joins the uids of checked members in list order, for example checked uids 5 and
                // 9 give "5,9" with no trailing comma.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < userList.size(); i++) {
                    if (userList.get(i).isCheck()) {
                        if (stringBuffer.toString().isEmpty()) {
                            stringBuffer.append(userList.get(i).getUid());
                        } else {
                            stringBuffer.append("," + userList.get(i).getUid());
                        }
                    }
                }
                // With no member checked the dialog stays open and nothing is sent.
                if (stringBuffer.toString().isEmpty()) {
                    ToastUtils.showToast("请选择发送成员");
                    return;
                }
                // If no target is found the dialog still dismisses without sending anything.
                Listener target = listener;
                if (target == null && getParentFragment() instanceof Listener) {
                    target = (Listener) getParentFragment();
                } else if (target == null && getActivity() instanceof Listener) {
                    target = (Listener) getActivity();
                }
                if (target != null) {
                    target.sendPassiveRedPacket(price, stringBuffer.toString());
                }
                dismiss();
            } else {
                // An empty amount keeps the dialog open and shows the field's hint text as the
                // message.
                ToastUtils.showToast(sendOrderPrice.getHint().toString());
            }

        });
        return view;
    }

    private class ListAdapter extends BaseQuickAdapter<OrderDetailData.UserListBean, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.item_carpool_head_option, userList);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailData.UserListBean ask) {
            RecyclerView.MarginLayoutParams params = (RecyclerView.MarginLayoutParams) helper.itemView.getLayoutParams();
            // Gives each avatar a 10dp right margin, converted to pixels, to space the horizontal
            // row.
            params.setMargins(0, 0, DensityUtils.dip2px(mContext, 10.0F), 0);
            helper.itemView.requestLayout();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_default_head);
            Glide.with(mContext).load(ask.getHeadimg()).apply(options).into((ImageView) helper.getView(R.id.civHead));
            // Registers flUser so taps on it reach the item-child listener set in onCreateView.
            helper.addOnClickListener(R.id.flUser);
            helper.setVisible(R.id.civMask, ask.isCheck());
        }
    }

    public interface Listener {
        /**
         * The uid argument receives the comma-joined uid string, not a single id.
         */
        void sendPassiveRedPacket(String price, String uid);
    }


}
