package uyl.cn.kyddrive.jingang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

import uyl.cn.kyddrive.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View ivMainOrderView;
  private View ivHomeCarStatusView;
  private View rlChannelView;
  private View linMainRankView;
  private View linMainCommentView;
  private View tvMainDriver1View;
  private View ivHomeSafeView;
  private View linYizhiView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.linDriver = Utils.findRequiredViewAsType(source, R.id.linMainDriver, "field 'linDriver'", LinearLayout.class);
    target.tvGains = Utils.findRequiredViewAsType(source, R.id.tvMainGains, "field 'tvGains'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMainOrder, "field 'ivOrder' and method 'onClick'");
    target.ivOrder = Utils.castView(view, R.id.ivMainOrder, "field 'ivOrder'", ImageView.class);
    ivMainOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHomeCarStatus, "field 'ivHomeCarStatus' and method 'onClick'");
    target.ivHomeCarStatus = Utils.castView(view, R.id.ivHomeCarStatus, "field 'ivHomeCarStatus'", ImageView.class);
    ivHomeCarStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMainDriver2 = Utils.findRequiredViewAsType(source, R.id.tvMainDriver2, "field 'tvMainDriver2'", TextView.class);
    target.tvMainDriver1New = Utils.findRequiredViewAsType(source, R.id.home_order_setting, "field 'tvMainDriver1New'", TextView.class);
    target.tvMainDriver3 = Utils.findRequiredViewAsType(source, R.id.tvMainDriver3, "field 'tvMainDriver3'", TextView.class);
    target.tvMainDriver0 = Utils.findRequiredViewAsType(source, R.id.tvMainDriver0, "field 'tvMainDriver0'", TextView.class);
    target.tvTodayAreaOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_today_area_order_num, "field 'tvTodayAreaOrderNum'", TextView.class);
    target.tvTodayCurrentAreaOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_today_current_area_order_num, "field 'tvTodayCurrentAreaOrderNum'", TextView.class);
    target.todayContainer = Utils.findRequiredViewAsType(source, R.id.today_container, "field 'todayContainer'", LinearLayout.class);
    target.currentContainer = Utils.findRequiredViewAsType(source, R.id.current_container, "field 'currentContainer'", LinearLayout.class);
    target.extraSpace = Utils.findRequiredView(source, R.id.flag_space, "field 'extraSpace'");
    target.tvRedDotNearby = Utils.findRequiredViewAsType(source, R.id.ivRemind_near, "field 'tvRedDotNearby'", ImageView.class);
    target.tvRedDotChat = Utils.findRequiredViewAsType(source, R.id.ivRemind_chat, "field 'tvRedDotChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlChannel, "field 'rlChannel' and method 'onClick'");
    target.rlChannel = Utils.castView(view, R.id.rlChannel, "field 'rlChannel'", RelativeLayout.class);
    rlChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivChannelGif = Utils.findRequiredViewAsType(source, R.id.ivChannelGif, "field 'ivChannelGif'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.linMainRank, "method 'onClick'");
    linMainRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linMainComment, "method 'onClick'");
    linMainCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMainDriver1, "method 'onClick'");
    tvMainDriver1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHomeSafe, "method 'onClick'");
    ivHomeSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_yizhi, "method 'onClick'");
    linYizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linDriver = null;
    target.tvGains = null;
    target.ivOrder = null;
    target.ivHomeCarStatus = null;
    target.tvMainDriver2 = null;
    target.tvMainDriver1New = null;
    target.tvMainDriver3 = null;
    target.tvMainDriver0 = null;
    target.tvTodayAreaOrderNum = null;
    target.tvTodayCurrentAreaOrderNum = null;
    target.todayContainer = null;
    target.currentContainer = null;
    target.extraSpace = null;
    target.tvRedDotNearby = null;
    target.tvRedDotChat = null;
    target.rlChannel = null;
    target.ivChannelGif = null;

    ivMainOrderView.setOnClickListener(null);
    ivMainOrderView = null;
    ivHomeCarStatusView.setOnClickListener(null);
    ivHomeCarStatusView = null;
    rlChannelView.setOnClickListener(null);
    rlChannelView = null;
    linMainRankView.setOnClickListener(null);
    linMainRankView = null;
    linMainCommentView.setOnClickListener(null);
    linMainCommentView = null;
    tvMainDriver1View.setOnClickListener(null);
    tvMainDriver1View = null;
    ivHomeSafeView.setOnClickListener(null);
    ivHomeSafeView = null;
    linYizhiView.setOnClickListener(null);
    linYizhiView = null;
  }
}
