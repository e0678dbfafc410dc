/*
 * A bottom action bar that inflates its own layout and sends comment, share and like taps to one
 * listener. A comment tap opens a text-input popup and passes the submitted text on. A share tap
 * opens a share popup and reports which target was picked as an integer. A like tap calls the
 * listener directly. setData draws the like count and the liked or unliked look from a detail
 * bean. With no listener set, all three actions are dropped without error.
 */
package com.bririra.find.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ClickUtils;
import com.ralrarel.dialog.ShareDialog;
import com.lxj.xpopup.XPopup;
import com.bririra.find.R;
import com.bririra.find.bean.CircleDetailsBean;
import com.bririra.find.dialog.CommontDialog;

public class FindBottomShare extends FrameLayout {
    private ImageView ivZan;
    private OnEventInterface onEventInterface;
    private TextView tvZan;

    public FindBottomShare(@NonNull Context context) {
        this(context, null);
    }

    public FindBottomShare(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindBottomShare(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before init, because init finds its child views by id and they
        // exist only after the layout has been inflated into this view.
        inflate(context, R.layout.f_find_bottom_share, this);
        init();
    }

    public void init() {
        View view_share = findViewById(R.id.ivShare);
        View view_Comment = findViewById(R.id.layoutComment);
        ivZan = findViewById(R.id.ivZan);
        tvZan = findViewById(R.id.tvZan);


        // The three views share one debounce window, so a quick second tap on any of them is
        // ignored rather than opening two dialogs or sending two likes.
        ClickUtils.applyGlobalDebouncing(new View[]{view_Comment, view_share, ivZan}, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.layoutComment) {
                    showCommentDialog();
                } else if (id == R.id.ivShare) {
                    showShareDialog();
                } else if (id == R.id.ivZan) {
                    // If no listener has been registered, a like tap has no effect.
                    if (onEventInterface != null) {
                        onEventInterface.onLike();
                    }
                }
            }
        });

    }

    /**
     * Only one listener is kept, and each call replaces the one before.
     */
    public void setOnEventInterface(OnEventInterface onEventInterface) {
        this.onEventInterface = onEventInterface;
    }

    public void showCommentDialog() {
        // A new dialog is built on every call, so no input text carries over from an earlier
        // popup.
        CommontDialog dialog = new CommontDialog(getContext());
        dialog.setOnSubListener(new CommontDialog.OnSubListener() {
            @Override
            public void onSub(String text) {
                if (onEventInterface != null) {
                    onEventInterface.onCommont(text);
                }
                // The dialog closes after submit even when no listener is set.
                dialog.dismiss();
            }
        });
        // The input gets focus and the keyboard opens at once, so the user can start typing
        // without tapping the field.
        new XPopup.Builder(getContext())
                .autoFocusEditText(true)
                .autoOpenSoftInput(true).asCustom(dialog).toggle();
    }

    public void showShareDialog() {
        ShareDialog dialog = new ShareDialog(getContext(), new ShareDialog.OnShareClickCallback() {
            @Override
            public void onWechat() {
                if (onEventInterface != null) {
                    // Share types are 1 for a WeChat chat and 2 for WeChat Moments.
                    onEventInterface.onShare(1);
                }
            }

            @Override
            public void onWechatMoments() {
                if (onEventInterface != null) {
                    onEventInterface.onShare(2);
                }
            }
        });

        new XPopup.Builder(getContext())
                .asCustom(dialog).toggle();
    }

    public void setData(CircleDetailsBean data) {
        // Joining with an empty string makes a String, so a count such as 12 shows as "12" instead
        // of being read as a resource id.
        tvZan.setText("" + data.like_num);
        // A u_is_like of 0 means not liked and gives grey text; any other value gives green. The
        // same test picks the icon on the next line.
        tvZan.setTextColor(Color.parseColor(data.u_is_like == 0 ? "#333333" : "#89b929"));
        ivZan.setImageResource(data.u_is_like == 0 ? R.mipmap.find_ic_graygood : R.mipmap.find_ic_greengood);
    }

    public interface OnEventInterface {
        void onCommont(String text);

        void onLike();

        void onShare(int shareType);
    }
}
