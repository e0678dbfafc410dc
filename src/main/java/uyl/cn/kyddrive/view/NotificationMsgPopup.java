/*
 * A positioned popup that shows one line of message text across the full screen width and closes
 * when it is tapped anywhere.
 */
package uyl.cn.kyddrive.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.PositionPopupView;
import uyl.cn.kyddrive.R;

public class NotificationMsgPopup  extends PositionPopupView {

    String text = "";

    public NotificationMsgPopup(Context context,String text) {
        super(context);
        this.text = text;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.f_popup_notification_msg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView textView = findViewById(R.id.tv_text);
        // The text is copied into the view only here, so calling setText after the popup has been
        // created does not change what is shown.
        textView.setText(text);
        getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    void setText(String text){
        this.text = text;
    }

    @Override
    protected int getPopupWidth() {
        // The popup width is set to the whole screen width.
        return ScreenUtils.getScreenWidth();
    }

}
