/*
 * Lets the user choose WeChat or Alipay as the cash-out method and reports the choice through a
 * Listener when confirm is pressed. The listener is stored on the instance by newInstance, and the
 * confirm handler decides between the two radio buttons, a prompt, or a plain dismiss.
 */
package uyl.cn.kyddrive.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.ralrarel.utils.ToastUtils;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.quicktalk.listener.NoDoubleClickListener;

public class SelectCashMethodDialog extends DialogFragment {

    /**
     * Set by newInstance on the instance only, with no fragment arguments involved; when it is
     * null, confirm just closes the dialog.
     */
    public Listener mListener;

    public enum TYPE {
        WECHAT,
        ALIPAY,
    }

    public interface Listener {
        void onConfirm(TYPE type);
    }

    public static SelectCashMethodDialog newInstance(Listener listener) {
        SelectCashMethodDialog dialog = new SelectCashMethodDialog();
        dialog.mListener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A colour of 0 is fully transparent, so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_cash_selectmethod, container);
        RadioButton rbWechat = (RadioButton) view.findViewById(R.id.rbWechat);
        RadioButton rbAlipay = (RadioButton) view.findViewById(R.id.rbAlipay);
        // Confirm uses NoDoubleClickListener so that quick repeated taps are handled through
        // onNoDoubleClick rather than onClick.
        view.findViewById(R.id.tvConfrim).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mListener != null) {
                    // WeChat is checked first; once a method is reported the dialog closes.
                    if (rbWechat.isChecked()) {
                        mListener.onConfirm(TYPE.WECHAT);
                        dismiss();
                        return;
                    }
                    if (rbAlipay.isChecked()) {
                        mListener.onConfirm(TYPE.ALIPAY);
                        dismiss();
                        return;
                    }
                    // With neither button checked the dialog stays open and the user is prompted
                    // to pick a method.
                    ToastUtils.showToast("请选择提现方式");
                    return;
                }

                dismiss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }
}
