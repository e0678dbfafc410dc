/*
 * Shows a positioned popup with four buttons and an arrow image above or below the content. isTop
 * selects which arrow is visible, and isLeft sets the arrow's left margin to 58dp or 127dp. A
 * debounced click dismisses the popup and then reports the button as 1 to 4 through
 * OnBtClickListener. The listener is invoked without a null check, so setOnBtClickListener has to
 * be called before the popup is shown.
 */
package com.bririra.find.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.core.PositionPopupView;
import com.bririra.find.R;

public class LongTipDailog extends PositionPopupView {
    /**
     * Both flags are stored here and only read later in onCreate.
     */
    public LongTipDailog(Context context,boolean isTopIn,boolean isLeftIn) {
        super(context);
        isTop=isTopIn;
        isLeft=isLeftIn;
    }
    boolean isTop,isLeft;

    @Override
    protected int getImplLayoutId() {
        return R.layout.f_dialog_long;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivTop =findViewById(R.id.ivTop);;
        ImageView ivBottom= findViewById(R.id.ivBottom);;
        if(isTop){
            ivTop.setVisibility(View.VISIBLE);
            ivBottom.setVisibility(View.GONE);
        }else{
            ivTop.setVisibility(View.GONE);
            ivBottom.setVisibility(View.VISIBLE);
        }
        SizeUtils.dp2px(58);
        int distance=0;
        // For example, isLeft true puts the arrow 58dp from the left, and false puts it at 127dp.
        if(isLeft){
            distance=SizeUtils.dp2px(58);
        }else{
            distance=SizeUtils.dp2px(127);
        }
        // The cast requires both arrow views to sit directly inside a LinearLayout in
        // f_dialog_long. The margin goes on both arrows, so whichever one is visible is offset the
        // same.
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams )ivTop.getLayoutParams();
        topLayoutParams.leftMargin=distance;
        ivTop.setLayoutParams(topLayoutParams);
        LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams )ivBottom.getLayoutParams();
        bottomLayoutParams.leftMargin=distance;
        ivBottom.setLayoutParams(bottomLayoutParams);
        // Global debouncing makes a click on any of the four buttons ignore rapid repeat clicks
        // across all of them.
        ClickUtils.applyGlobalDebouncing(new View[]{findViewById(R.id.bt1), findViewById(R.id.bt2), findViewById(R.id.bt3),findViewById(R.id.bt4)}, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so the callback can open a new
                // popup without this one in the way.
                dismiss();
                int id = v.getId();
                if(id==R.id.bt1){
                    onBtClickListener.onClick(1);
                }
                else if(id==R.id.bt2){
                    onBtClickListener.onClick(2);
                }
                else if(id==R.id.bt3){
                    onBtClickListener.onClick(3);
                }
                else if(id==R.id.bt4) {
                    onBtClickListener.onClick(4);
                }
            }
        });
    }
    public interface OnBtClickListener{
        void onClick(int type);
    }
    OnBtClickListener onBtClickListener;
    public void setOnBtClickListener(OnBtClickListener onBtClickListener){
        this.onBtClickListener=onBtClickListener;
    }
}
