/*
 * Binds each annotated view of ChannelDetailActivity to its field by id and wires click and touch
 * listeners to its onClick and onRvTouch. It keeps every view that got a listener so that unbind
 * can detach it. The one-argument constructor uses the activity's decor view as the search root.
 * unbind clears the fields and listeners and works once; a second call throws
 * IllegalStateException.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class ChannelDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as cleared.
     */
    private ChannelDetailActivity target;

    /**
     * Views that received listeners, kept only so unbind can remove them.
     */
    private View view7f09056c, view7f090569, view7f090570, view7f090593, view7f0900ac, view7f0900ab;

    public ChannelDetailActivity_ViewBinding(ChannelDetailActivity target) {
        // The decor view holds the whole window, so every bound id must exist in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ChannelDetailActivity_ViewBinding(final ChannelDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the description string if the id is missing or the
        // view is the wrong type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlMember, "field 'rlMember' and method 'onClick'");
        target.rlMember = Utils.castView(view, R.id.rlMember, "field 'rlMember'", RelativeLayout.class);
        view7f09056c = view;
        // DebouncingOnClickListener debounces clicks before forwarding them to onClick, which
        // applies its own AntiShake check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
        target.llMember = Utils.findRequiredViewAsType(source, R.id.llMember, "field 'llMember'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rvMember, "field 'rvMember' and method 'onRvTouch'");
        target.rvMember = Utils.castView(view, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
        view7f090593 = view;
        // A plain touch listener; onRvTouch returns false, so the RecyclerView keeps handling the
        // event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onRvTouch(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlInvite, "field 'rlInvite' and method 'onClick'");
        target.rlInvite = Utils.castView(view, R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
        view7f090569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlQRCode, "field 'rlQRCode' and method 'onClick'");
        target.rlQRCode = Utils.castView(view, R.id.rlQRCode, "field 'rlQRCode'", RelativeLayout.class);
        view7f090570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listeners here for rlListen, rlTop or the switches; initView sets the switch
        // listeners.
        target.rlListen = Utils.findRequiredViewAsType(source, R.id.rlListen, "field 'rlListen'", RelativeLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        target.switchListen = Utils.findRequiredViewAsType(source, R.id.switchListen, "field 'switchListen'", Switch.class);
        target.switchTop = Utils.findRequiredViewAsType(source, R.id.switchTop, "field 'switchTop'", Switch.class);
        view = Utils.findRequiredView(source, R.id.btnJoin, "field 'btnJoin' and method 'onClick'");
        target.btnJoin = Utils.castView(view, R.id.btnJoin, "field 'btnJoin'", Button.class);
        view7f0900ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onClick'");
        target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", Button.class);
        view7f0900ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnStatus is bound as a field only and gets no click handler.
        target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", Button.class);
    }

    @Override
    public void unbind() {
        ChannelDetailActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.ivHead = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvAddress = null;
        target.tvIntroduction = null;
        target.tvCreateTime = null;
        target.rlMember = null;
        target.tvMember = null;
        target.llMember = null;
        target.rvMember = null;
        target.rlInvite = null;
        target.rlQRCode = null;
        target.rlListen = null;
        target.rlTop = null;
        target.switchListen = null;
        target.switchTop = null;
        target.btnJoin = null;
        target.btnExit = null;
        target.btnStatus = null;

        // Removing the listeners stops the kept views from calling into the activity after unbind.
        view7f09056c.setOnClickListener(null);
        view7f09056c = null;
        view7f090569.setOnClickListener(null);
        view7f090569 = null;
        view7f090570.setOnClickListener(null);
        view7f090570 = null;
        view7f0900ac.setOnClickListener(null);
        view7f0900ac = null;
        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;
        // The member strip had a touch listener rather than a click listener, so it is cleared
        // separately.
        view7f090593.setOnTouchListener(null);
        view7f090593 = null;
    }
}
