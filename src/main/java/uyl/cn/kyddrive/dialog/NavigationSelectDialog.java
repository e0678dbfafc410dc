/*
 * Full-screen, transparent dialog fragment offering three navigation choices and a cancel. Each
 * choice reports a code to the listener (1 for tvGaode, 2 for tvBaidu, 3 for tvTengxun) and then
 * dismisses. Cancel and taps on the root layout only dismiss. The Dialog from getDialog() is kept
 * in onCreateView and used for every dismissal, and onActivityCreated makes the window transparent
 * and stretches it. The listener is a plain field and not part of the arguments, so it is lost
 * when the system recreates the fragment, and choices then only dismiss.
 */
package uyl.cn.kyddrive.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import uyl.cn.kyddrive.R;

@Deprecated
public class NavigationSelectDialog extends DialogFragment {

    /**
     * Captured in onCreateView. If the fragment runs without a dialog it stays null, and the click
     * handlers then close nothing.
     */
    private Dialog dialog;
    private SelectNavigationListener listener;

    /**
     * Always creates the fragment through the no-argument constructor and attaches an empty
     * arguments Bundle.
     */
    public static NavigationSelectDialog newInstance() {
        NavigationSelectDialog dialog = new NavigationSelectDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public void setListener(SelectNavigationListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        if (dialog != null) {
            // A window feature must be requested before content is added to the dialog. That is
            // why it is requested here, before the view is returned.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_select_navigation, container);
        RelativeLayout rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        TextView tvGaode = (TextView) view.findViewById(R.id.tv_navigation_gaode);
        TextView tvBaidu = (TextView) view.findViewById(R.id.tv_navigation_baidu);
        TextView tvTengxun = (TextView) view.findViewById(R.id.tv_navigation_tengxun);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_navigation_cancel);

        // A tap on the root layout itself, outside any child view that handles its own clicks,
        // closes the dialog.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        tvGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss. With a null listener the dialog still
                    // closes.
                    listener.onSelected(1);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        tvBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(2);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        tvTengxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(3);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ColorDrawable(0) is fully transparent, which removes the default dialog background so
        // only the layout shows. The window is then stretched to the full screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Receives 1, 2 or 3, depending on the row chosen. Cancel and root taps never call it.
     */
    public interface SelectNavigationListener {
        public void onSelected(int selected);
    }

}
