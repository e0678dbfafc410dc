/*
 * Bottom popup that lists color names as rows, each followed by a thin divider, and highlights the
 * row at the given position. Tapping a row passes its ColorBean and index to the listener set with
 * setItemClick. The tap does not dismiss the popup; the cancel button does.
 */
package uyl.cn.kyddrive.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.activity.ColorSelectActivity;

public class BottomColorView extends BottomPopupView {
    OnItemSelectListener listener;
    /**
     * -1 matches no index, so no row is highlighted unless a position is passed.
     */
    int selectIndex = -1;
    List<ColorSelectActivity.ColorBean> dataList;

    public BottomColorView(@NonNull Context context, List datalist, int position) {
        super(context);
        // The caller's list is kept by reference, so changes made to it before onCreate show up in
        // the rows.
        this.dataList = datalist;
        this.selectIndex = position;
    }

    public BottomColorView(@NonNull Context context) {
        super(context);
    }

    public BottomColorView setItemClick(OnItemSelectListener x) {
        listener = x;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout view = findViewById(R.id.lin_color_container);
        // The rows are built once, here, from dataList. The loop index i is also the position
        // reported to the listener.
        for (int i = 0; i < dataList.size(); i++) {
            ColorSelectActivity.ColorBean colorBean = dataList.get(i);
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(colorBean.getCar_color());
            // For example, with position 2 only the third row takes the highlight color and the
            // others stay dark.
            if (i == selectIndex) {
                textView.setTextColor(Color.parseColor("#89b929"));
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
            }
            view.addView(textView);
            // The params are read after addView because the parent LinearLayout assigns its own
            // params on add. Before that, getLayoutParams returns null.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // dp2px converts 47dp to pixels for the device density, so every row has the same
            // fixed height.
            params.height = AutoSizeUtils.dp2px(getContext(), 47);
            textView.setLayoutParams(params);

            // Copy of i, because the lambda can only capture a variable that is effectively final.
            int finalI = i;
            textView.setOnClickListener(v -> {
                listener.onSelect(colorBean, finalI);
            });

            // A 1dp divider follows every row, the last one included.
            View line = new View(getContext());
            view.addView(line);
            line.setBackgroundColor(Color.parseColor("#fafafa"));
            LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) line.getLayoutParams();
            param2.width = LinearLayout.LayoutParams.MATCH_PARENT;
            param2.height = AutoSizeUtils.dp2px(getContext(), 1);
            line.setLayoutParams(param2);

        }

        findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_bottom_color;
    }

    public interface OnItemSelectListener {
        public void onSelect(ColorSelectActivity.ColorBean colorBean, int position);
    }

}
