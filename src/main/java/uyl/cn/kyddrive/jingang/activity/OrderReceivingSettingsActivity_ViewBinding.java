/*
 * Connects OrderReceivingSettingsActivity's view fields to the views in its layout and releases
 * them again. The constructor looks up every view by id, casts it to the field's type and stores
 * it in the activity. unbind sets each of those same fields back to null, so after it runs any use
 * of them meets null.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class OrderReceivingSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and also marks whether the binding is still active.
   */
  private OrderReceivingSettingsActivity target;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public OrderReceivingSettingsActivity_ViewBinding(OrderReceivingSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; the quoted description names the field in the error
   * raised when a view is missing or has another type.
   */
  public OrderReceivingSettingsActivity_ViewBinding(OrderReceivingSettingsActivity target,
      View source) {
    this.target = target;

    // All nineteen views are required, so a layout lacking any of these ids makes binding fail
    // instead of leaving a field null.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvSeekDistance = Utils.findRequiredViewAsType(source, R.id.tv_sk_distance, "field 'tvSeekDistance'", TextView.class);
    target.seekLayout = Utils.findRequiredViewAsType(source, R.id.seekLayout, "field 'seekLayout'", LinearLayout.class);
    target.tvStartDistance = Utils.findRequiredViewAsType(source, R.id.tv_start_distance, "field 'tvStartDistance'", TextView.class);
    target.tvEndDistance = Utils.findRequiredViewAsType(source, R.id.tv_end_distance, "field 'tvEndDistance'", TextView.class);
    target.swChangeCarpoolingOrder = Utils.findRequiredViewAsType(source, R.id.sw_change_carpooling_order, "field 'swChangeCarpoolingOrder'", Switch.class);
    target.swChangeDrivingothersOrder = Utils.findRequiredViewAsType(source, R.id.sw_change_drivingothers_order, "field 'swChangeDrivingothersOrder'", Switch.class);
    target.swChangeTaxiOrder = Utils.findRequiredViewAsType(source, R.id.sw_change_taxi_order, "field 'swChangeTaxiOrder'", Switch.class);
    target.cdViewTaxi = Utils.findRequiredViewAsType(source, R.id.cdView_taxi, "field 'cdViewTaxi'", CardView.class);
    target.cdViewCarpooling = Utils.findRequiredViewAsType(source, R.id.cdView_carpooling, "field 'cdViewCarpooling'", CardView.class);
    target.cdViewDrivingothers = Utils.findRequiredViewAsType(source, R.id.cdView_drivingothers, "field 'cdViewDrivingothers'", CardView.class);
    target.swChangeSuperquotientOrder = Utils.findRequiredViewAsType(source, R.id.sw_change_Superquotient_order, "field 'swChangeSuperquotientOrder'", Switch.class);
    target.cdViewSuperquotient = Utils.findRequiredViewAsType(source, R.id.cdView_Superquotient, "field 'cdViewSuperquotient'", CardView.class);
    target.swChangeRunningRrrands = Utils.findRequiredViewAsType(source, R.id.sw_change_RunningRrrands, "field 'swChangeRunningRrrands'", Switch.class);
    target.cdViewRunningRrrands = Utils.findRequiredViewAsType(source, R.id.cdView_RunningRrrands, "field 'cdViewRunningRrrands'", CardView.class);
    target.sw95128order = Utils.findRequiredViewAsType(source, R.id.sw_change_95128_order, "field 'sw95128order'", Switch.class);
    target.sw95128MohuOrder = Utils.findRequiredViewAsType(source, R.id.sw_change_95128_mohu_order, "field 'sw95128MohuOrder'", Switch.class);
    target.cdView_95128 = Utils.findRequiredViewAsType(source, R.id.cdView_95128, "field 'cdView_95128'", CardView.class);
    target.tvPaidan = Utils.findRequiredViewAsType(source, R.id.tv_paidan, "field 'tvPaidan'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderReceivingSettingsActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the views are no longer reachable through the activity after
    // unbinding.
    target.seekBar = null;
    target.tvSeekDistance = null;
    target.seekLayout = null;
    target.tvStartDistance = null;
    target.tvEndDistance = null;
    target.swChangeCarpoolingOrder = null;
    target.swChangeDrivingothersOrder = null;
    target.swChangeTaxiOrder = null;
    target.cdViewTaxi = null;
    target.cdViewCarpooling = null;
    target.cdViewDrivingothers = null;
    target.swChangeSuperquotientOrder = null;
    target.cdViewSuperquotient = null;
    target.swChangeRunningRrrands = null;
    target.cdViewRunningRrrands = null;
    target.sw95128order = null;
    target.sw95128MohuOrder = null;
    target.cdView_95128 = null;
    target.tvPaidan = null;
  }
}
