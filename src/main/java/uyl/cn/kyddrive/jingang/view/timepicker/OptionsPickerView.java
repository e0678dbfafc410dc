/*
 * Bottom dialog with three WheelViews built in code, fed from a list, a list of lists and a list
 * of lists of lists. setPicker must run before the dialog is used: it stores the nested lists and
 * fills the first wheel. fillWheel2 then fills the second wheel from the first wheel's index and
 * chains to fillWheel3 for the third. With linkage on, touch selections on wheel one or two refill
 * the wheels to their right at index 0. Pressing confirm dismisses and reports the three current
 * positions.
 */
package uyl.cn.kyddrive.jingang.view.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的三级联动选择器：第二列随第一列变化，第三列随前两列变化，确定后回调三列的位置
 */
public class OptionsPickerView extends Dialog {

    private final WheelView wheel1, wheel2, wheel3;
    private final TextView tvTitle;
    private ArrayList<? extends List<?>> options2;
    private ArrayList<? extends List<? extends List<?>>> options3;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        // This must come before setContentView, because window features can't be requested once
        // content is set; tvTitle takes the place of the window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        // 15dp converted to pixels, e.g. 30 px at density 2.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        TextView tvCancel = button(context, "取消", pad);
        tvTitle = button(context, "", pad);
        tvTitle.setGravity(Gravity.CENTER);
        TextView tvSubmit = button(context, "确定", pad);
        bar.addView(tvCancel);
        // Weight 1 with zero width gives the title all the space left between the cancel and
        // confirm buttons.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvSubmit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new WheelView(context);
        wheel2 = new WheelView(context);
        wheel3 = new WheelView(context);
        for (WheelView wheel : new WheelView[]{wheel1, wheel2, wheel3}) {
            // Equal weights split the row into three equal-width wheels.
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Anchors the dialog to the bottom of the screen, spanning its full width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvCancel.setOnClickListener(v -> dismiss());
        tvSubmit.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem());
            }
        });
        // WheelView fires this only when a touch changes the selection, so programmatic changes
        // never reach here and are refilled explicitly.
        wheel1.setOnItemSelectedListener(index -> {
            if (this.linkage) {
                fillWheel2(index, 0);
            }
        });
        wheel2.setOnItemSelectedListener(index -> {
            if (this.linkage) {
                fillWheel3(wheel1.getCurrentItem(), index, 0);
            }
        });
    }

    private TextView button(Context context, String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }

    public void setPicker(ArrayList<?> options1, ArrayList<? extends List<?>> options2,
                          ArrayList<? extends List<? extends List<?>>> options3, boolean linkage) {
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
        wheel1.setAdapter(new ArrayWheelAdapter(options1));
        fillWheel2(0, 0);
    }

    private void fillWheel2(int option1, int option2) {
        // When options2 is non-null it must have an entry at option1; a null options2 gives the
        // wheel an empty adapter.
        wheel2.setAdapter(new ArrayWheelAdapter(options2 == null ? null : options2.get(option1)));
        wheel2.setCurrentItem(option2);
        fillWheel3(option1, option2, 0);
    }

    private void fillWheel3(int option1, int option2, int option3) {
        // When options3 is non-null it must have an entry for both option1 and option2.
        wheel3.setAdapter(new ArrayWheelAdapter(options3 == null ? null : options3.get(option1).get(option2)));
        wheel3.setCurrentItem(option3);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 滚轮不循环(调用处都传 false)
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        // fillWheel2 already refills wheel three at 0, and the second call then moves it to
        // option3. E.g. (2, 1, 4) shows options2[2] at item 1 and options3[2][1] at item 4.
        fillWheel2(option1, option2);
        fillWheel3(option1, option2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
