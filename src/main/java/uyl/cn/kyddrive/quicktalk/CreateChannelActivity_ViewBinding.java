/*
 * ButterKnife binding for the create-channel screen. It finds the head image, name, region and
 * introduction views by id and assigns them to the activity. It routes taps on the head-image row
 * and the create button to the activity's onClick. unbind undoes this and can succeed only once.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;

public class CreateChannelActivity_ViewBinding implements Unbinder {

    private CreateChannelActivity target;

    /**
     * Kept so that unbind can remove the click listeners it set.
     */
    private View rlHeadImageView;
    private View btnCreateView;

    public CreateChannelActivity_ViewBinding(CreateChannelActivity activity) {
        // The activity form searches the whole window, using its decor view as the root.
        this(activity, activity.getWindow().getDecorView());
    }

    public CreateChannelActivity_ViewBinding(CreateChannelActivity target, View window) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.qivHeadImage = Utils.findRequiredViewAsType(window, R.id.qivHeadImage, "field 'qivHeadImage'", QMUIRadiusImageView.class);
        target.etName = Utils.findRequiredViewAsType(window, R.id.etName, "field 'etName'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(window, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.etIntroduction = Utils.findRequiredViewAsType(window, R.id.etIntroduction, "field 'etIntroduction'", EditText.class);

        View view = Utils.findRequiredView(window, R.id.rlHeadImage, "method 'onClick'");
        rlHeadImageView = view;
        // Debouncing ignores rapid repeat taps, which keeps a double tap from opening the picker
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(window, R.id.btnCreate, "method 'onClick'");
        btnCreateView = view;
        // The same debouncing on the create button stops one burst of taps from sending several
        // create requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateChannelActivity target = this.target;
        // target is cleared before the fields, so a second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qivHeadImage = null;
        target.etName = null;
        target.tvAddress = null;
        target.etIntroduction = null;

        // The listeners are removed so they cannot reach the activity after unbinding.
        rlHeadImageView.setOnClickListener(null);
        rlHeadImageView = null;
        btnCreateView.setOnClickListener(null);
        btnCreateView = null;
    }

}
