/*
 * Full-width modal dialog that tells the user an agreement was updated and asks for consent. The
 * caller builds it, calls setType to fill the texts for the service or privacy terms, attaches
 * optional listeners through the chained setters, then calls show. The confirm and cancel buttons
 * each run their listener and then dismiss. The agreement link runs its listener and opens,
 * through ARouter, the web page chosen by the stored type. Neither the back key nor a touch
 * outside closes it.
 */
package uyl.cn.kyddrive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bririra.commondata.Constants;

import uyl.cn.kyddrive.R;

public class AgreementNewDialog extends Dialog {

    /**
     * Callbacks set by the chained setters. Any of them may be null, and the click then does only
     * its default action.
     */
    private DialogInterface.OnClickListener negativeOnClickListener;
    private DialogInterface.OnClickListener positiveOnClickListener;
    private DialogInterface.OnClickListener xieyiOnClickListener;
    private TextView messageView;
    private TextView agreementView;
    private TextView titleView;
    private TextView positiveButton;
    private TextView negativeButton;

    /**
     * Inflates the layout and wires all three click handlers at once. The handlers read the
     * listener fields and mtype only when clicked, so the setters may be called after
     * construction.
     */
    public AgreementNewDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_new_agreement);
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.tv_content);
        agreementView = findViewById(R.id.tv_agreement);
        positiveButton = findViewById(com.bririra.web.R.id.btn_confirm);
        negativeButton = findViewById(R.id.btn_cancel);
        positiveButton.setOnClickListener(v -> {
            if (positiveOnClickListener != null) {
                positiveOnClickListener.onClick(AgreementNewDialog.this, v.getId());
            }
            // dismiss runs after the callback, so the listener still sees the dialog showing.
            dismiss();
        });
        negativeButton.setOnClickListener(v -> {
            if (negativeOnClickListener != null) {
                negativeOnClickListener.onClick(AgreementNewDialog.this, v.getId());
            }
            dismiss();
        });

        findViewById(R.id.tv_agreement).setOnClickListener((e) -> {
            if (xieyiOnClickListener != null) {
                xieyiOnClickListener.onClick(AgreementNewDialog.this, e.getId());
            }
            // If setType was never called, mtype is null and this falls to the privacy branch,
            // which opens Constants.PolicyURL.
            if (mtype == AgreementType.service) {
                ARouter.getInstance().build("/Web/WebActivity")
                        .withString("title", "服务协议")
                        .withString("url", Constants.ServiceURL)
                        .navigation(context);
            } else {
                ARouter.getInstance().build("/Web/WebActivity")
                        .withString("title", "隐私政策")
                        .withString("url", Constants.PolicyURL)
                        .navigation(context);
            }
        });
    }


    /**
     * Set only by setType. It chooses both the texts shown and the page the link opens.
     */
    private AgreementType mtype;

    /**
     * Any type other than service, null included, fills the privacy texts.
     */
    public AgreementNewDialog setType(AgreementType type) {
        this.mtype = type;
        if (type == AgreementType.service) {
            messageView.setText("感谢您信任并使用示例出行的产品和服务。\n" + "我们依据最新的法律要求，更新了示例出行司机《服务协议》，特向您推送本提示。请您仔细阅读并充分理解相关条款。\n" + "您点击“同意”，即表示您已阅读并同意更新后的服务协议，示例出行将尽全力保障您的合法权益并为您提供更优质的产品和服务。");
            // Html.fromHtml colors only the bracketed title, although the whole TextView takes the
            // click.
            agreementView.setText(Html.fromHtml("您可通过" + "<font color=#88bf00>" + "《服务协议》" + "</font>" + "查阅完整的协议内容。"));
        } else {
            messageView.setText("感谢您信任并使用示例出行的产品和服务。\n" + "我们依据最新的法律要求，更新了示例出行司机《隐私政策》，特向您推送本提示。请您仔细阅读并充分理解相关条款。\n" + "您点击“同意”，即表示您已阅读并同意更新后的隐私政策，示例出行将尽全力保障您的合法权益并为您提供更优质的产品和服务。");
            agreementView.setText(Html.fromHtml("您可通过" + "<font color=#88bf00>" + "《隐私政策》" + "</font>" + "查阅完整的协议内容。"));
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is set to the display's pixel width after super.show(), and this happens again
        // on every call.
        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取dialog的属性
        params.width = metrics.widthPixels; //将dialog的宽度设置为屏幕的宽度
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params); //将设置加载到dialog的属性里面
    }

    public AgreementNewDialog setPositiveOnClickListener(DialogInterface.OnClickListener onClickListener) {
        positiveOnClickListener = onClickListener;
        return this;
    }

    public AgreementNewDialog setNegativeOnClickListener(DialogInterface.OnClickListener onClickListener) {
        negativeOnClickListener = onClickListener;
        return this;
    }

    public AgreementNewDialog setXieyiOnClickListener(DialogInterface.OnClickListener onClickListener) {
        xieyiOnClickListener = onClickListener;
        return this;
    }

    /**
     * Consumes every key, back included, so the key never closes the dialog. With outside touches
     * also disabled, the two buttons are the user's way out.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    public interface OnSpanClickListener {
        void onClick(String url);
    }

    /**
     * service opens the service agreement page. privacy, or no type at all, opens the policy page.
     */
    public static enum AgreementType {
        service,
        privacy;
    }

}
