/*
 * Centered popup that shows a withdrawal reminder built from the amount string passed in. setTips
 * parses the amount once the popup is created. Below 5000 it shows one plain sentence; otherwise
 * it appends a warning shown in bold red. The close icon dismisses it.
 */
package uyl.cn.kyddrive.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import uyl.cn.kyddrive.R;

public class CashTipDialog extends CenterPopupView {

    private TextView textView;

    /**
     * Kept as text so it is shown exactly as given. It is parsed only for the comparison.
     */
    String money;

    public CashTipDialog(@NonNull Context context,String money) {
        super(context);

        this.money = money;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        textView = findViewById(R.id.tvTips);
        // setTips writes into textView, so it must run after the lookup above.
        setTips();
    }

    public void setTips(){

        try {
            // Amounts below 5000 get the plain reminder. For example "4200" and "100" take this
            // branch, while "5000" takes the else branch.
            if(Float.valueOf(money)<5000.00){
                String str= String.format("您当前可提现金额为%s元，根据微信支付平台要求，每用户每日最高累计实时到账金额为5000元，为避免影响您的收益提现，请尽快提现哦~",money);

                textView.setText(str);

            }else{
                String str1= String.format("您当前可提现金额为%s元，根据微信支付平台要求，每用户每日最高累计实时到账金额为5000元，",money);
                String str2=str1+"您当前可提现金额已超出5000元，若提现未到账可联系当地运营商处理！";

                // Both spans start at str1.length(), so only the appended warning is bold and
                // colored. For "6000", the first sentence stays plain.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str2);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff6565"));
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD),str1.length(),str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                stringBuilder.setSpan(colorSpan,str1.length(),str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(stringBuilder);

            }

        }catch (Exception e){
            // A null or non-numeric amount makes Float.valueOf throw. The exception is printed,
            // and the text stays as the layout defines it.
            e.printStackTrace();
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_cashtip;
    }
}
