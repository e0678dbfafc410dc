package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrarel.view.CircleImageView;

import uyl.cn.kyddrive.R;

public class ChannelSettingFragment_ViewBinding implements Unbinder {
  private ChannelSettingFragment target;

  private View viewRLLISTEN;

  private View viewRLTOP;

  private View viewRLINFO;

  private View viewTVCLOSE;

  @UiThread
  public ChannelSettingFragment_ViewBinding(final ChannelSettingFragment target, View source) {
    this.target = target;

    View view;
    target.qivHead = Utils.findRequiredViewAsType(source, R.id.qivHead, "field 'qivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlListen, "method 'onClick'");
    viewRLLISTEN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTop, "method 'onClick'");
    viewRLTOP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlInfo, "method 'onClick'");
    viewRLINFO = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onClick'");
    viewTVCLOSE = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qivHead = null;
    target.tvName = null;
    target.tvNumber = null;

    viewRLLISTEN.setOnClickListener(null);
    viewRLLISTEN = null;
    viewRLTOP.setOnClickListener(null);
    viewRLTOP = null;
    viewRLINFO.setOnClickListener(null);
    viewRLINFO = null;
    viewTVCLOSE.setOnClickListener(null);
    viewTVCLOSE = null;
  }
}
