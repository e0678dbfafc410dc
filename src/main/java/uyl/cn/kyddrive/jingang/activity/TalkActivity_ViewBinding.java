/*
 * Binds TalkActivity's map view, voice record button and user text view on top of the bindings its
 * map base class makes. The base constructor runs first. unbind clears this class's fields and
 * then calls the base unbind, and a second unbind throws.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.base.BaseMapActivity_ViewBinding;
import uyl.cn.kyddrive.jingang.view.TalkRecordVoiceImage;

public class TalkActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Typed as TalkActivity so the subclass fields can be set and cleared directly.
   */
  private TalkActivity target;

  public TalkActivity_ViewBinding(TalkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalkActivity_ViewBinding(TalkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mvMapView = Utils.findRequiredViewAsType(source, R.id.mv_mapView, "field 'mvMapView'", MapView.class);
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'btnAudio'", TalkRecordVoiceImage.class);
    target.tvInUser = Utils.findRequiredViewAsType(source, R.id.tvTalkInUser, "field 'tvInUser'", TextView.class);
  }

  @Override
  public void unbind() {
    TalkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvMapView = null;
    target.btnAudio = null;
    target.tvInUser = null;

    super.unbind();
  }
}
