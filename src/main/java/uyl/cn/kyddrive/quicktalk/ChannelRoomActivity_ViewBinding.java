/*
 * Connects ChannelRoomActivity's annotated fields to views found under a root view, and wires the
 * location button to the activity's onClick through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and the click
 * listener, and can run only once.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralrarel.view.CircleImageView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.view.TalkRoomVoiceImage;

public class ChannelRoomActivity_ViewBinding implements Unbinder {
  private ChannelRoomActivity target;

  private View ivTalkLocationView;

  public ChannelRoomActivity_ViewBinding(ChannelRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelRoomActivity_ViewBinding(final ChannelRoomActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has a
    // different type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btnVoice, "field 'btnVoice'", TalkRoomVoiceImage.class);
    target.clPopup = Utils.findRequiredViewAsType(source, R.id.clPopup, "field 'clPopup'", ConstraintLayout.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvDriverNumber = Utils.findRequiredViewAsType(source, R.id.tvDriverNumber, "field 'tvDriverNumber'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civHead, "field 'civHead'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivTalkLocation, "method 'onClick'");
    ivTalkLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelRoomActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvNumber = null;
    target.btnVoice = null;
    target.clPopup = null;
    target.tvDriverName = null;
    target.tvDriverNumber = null;
    target.civHead = null;

    ivTalkLocationView.setOnClickListener(null);
    ivTalkLocationView = null;
  }
}
