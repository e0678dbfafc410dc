package uyl.cn.kyddrive.jingang.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  private View tvFind0View;
  private View tvFind1View;
  private View rlFindView;
  private View llFind3View;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.ivRemind_xianquan = Utils.findRequiredViewAsType(source, R.id.ivRemind_xianquan, "field 'ivRemind_xianquan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvFind0, "method 'onClick'");
    tvFind0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFind1, "method 'onClick'");
    tvFind1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFind, "method 'onClick'");
    rlFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFind3, "method 'onClick'");
    llFind3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRemind_xianquan = null;

    tvFind0View.setOnClickListener(null);
    tvFind0View = null;
    tvFind1View.setOnClickListener(null);
    tvFind1View = null;
    rlFindView.setOnClickListener(null);
    rlFindView = null;
    llFind3View.setOnClickListener(null);
    llFind3View = null;
  }
}
