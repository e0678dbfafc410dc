/*
 * Rotates a list of texts through a TextSwitcher on a main-thread Handler. create shows the first
 * text without animation and, when there are two or more, schedules next. next advances the index,
 * sets the text with the slide animations and reschedules itself every 3 seconds. The loop ends
 * only at a tick where the switcher is no longer attached to a window.
 */
package uyl.cn.kyddrive.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;

import java.util.List;

/**
 * TextSwitcher 自下而上轮播一组文字，每 3 秒换一条
 */
public class TextSwitcherAnimation {

    private static final long DELAY = 3000;
    private final TextSwitcher textSwitcher;
    private final List<String> texts;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index = 0;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // 页面关闭后停止
            if (!textSwitcher.isAttachedToWindow()) {
                return;
            }
            // Wraps around: with 3 texts the index goes 1, 2, 0, 1.
            index = (index + 1) % texts.size();
            textSwitcher.setText(texts.get(index));
            handler.postDelayed(this, DELAY);
        }
    };

    public TextSwitcherAnimation(TextSwitcher textSwitcher, List<String> texts) {
        this.textSwitcher = textSwitcher;
        this.texts = texts;
    }

    public void create() {
        if (texts == null || texts.isEmpty()) {
            return;
        }
        // The new text slides up from one view height below, and the old one slides up one height
        // out of view, each over 500 ms.
        textSwitcher.setInAnimation(slide(1f, 0f));
        textSwitcher.setOutAnimation(slide(0f, -1f));
        // setCurrentText shows the first entry without animation.
        textSwitcher.setCurrentText(texts.get(0));
        if (texts.size() > 1) {
            handler.postDelayed(next, DELAY);
        }
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
