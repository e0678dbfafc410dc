/*
 * SideBar whose listener also receives the touched letter's index in LETTERS.
 */
package uyl.cn.kyddrive.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

import uyl.cn.kyddrive.jingang.view.SideBar;

/**
 * 成员列表的字母索引条，回调字母和它在索引中的位置
 */
public class SideIndexBar extends SideBar {

    public SideIndexBar(Context context) {
        super(context);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        // The index is looked up in SideBar's LETTERS and is -1 if the letter is not there.
        setOnTouchingLetterChangedListener(s -> listener.onIndexChanged(s, Arrays.asList(LETTERS).indexOf(s)));
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }
}
