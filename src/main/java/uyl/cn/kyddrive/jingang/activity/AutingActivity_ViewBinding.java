/*
 * Binds AutingActivity's fields and click handlers to views in its layout in the ButterKnife
 * style. The constructor looks up each view and writes it straight into the activity's fields. For
 * clickable views it also keeps the view in a field of its own and attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this: it clears the
 * activity's fields, then removes each stored listener. Create it after the layout is set, and
 * call unbind once.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;

/**
 * Implements Unbinder so the owner can release every reference this object created with a single
 * unbind call.
 */
public class AutingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a second call.
   */
  private AutingActivity target;

  /**
   * Each View field below holds one view that received a click listener; it is kept only so unbind
   * can remove that listener.
   */
  private View view2131296400;

  private View view2131296401;

  private View view2131297056;

  private View view2131297057;

  private View view2131296404;

  private View view2131296405;

  private View view2131296406;

  private View view2131296407;

  private View view2131296408;

  private View view2131296409;

  private View view2131296410;

  private View view2131296411;

  private View view2131296412;

  private View view2131296413;

  private View view2131296414;

  private View view2131296415;

  private View view2131296416;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public AutingActivity_ViewBinding(AutingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it; source is the root under which
   * every id is searched.
   */
  public AutingActivity_ViewBinding(final AutingActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view before it is cast and stored.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error. Writing target's fields directly means they
    // cannot be private in AutingActivity.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etAutingName, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.etAutingId, "field 'etId'", EditText.class);
    target.etCar_name = Utils.findRequiredViewAsType(source, R.id.etAutingCar_name, "field 'etCar_name'", EditText.class);
    target.etBusiness_card = Utils.findRequiredViewAsType(source, R.id.etAutingBusiness_card, "field 'etBusiness_card'", EditText.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.etAutingIntroduction, "field 'etIntroduction'", EditText.class);
    target.etStore_name = Utils.findRequiredViewAsType(source, R.id.etAutingStore_name, "field 'etStore_name'", EditText.class);
    target.etJingying_range = Utils.findRequiredViewAsType(source, R.id.etAutingJingying_range, "field 'etJingying_range'", EditText.class);
    target.tvArea1 = Utils.findRequiredViewAsType(source, R.id.tvAutingArea1, "field 'tvArea1'", TextView.class);
    target.tvArea2 = Utils.findRequiredViewAsType(source, R.id.tvAutingArea2, "field 'tvArea2'", TextView.class);
    target.etAlipay = Utils.findRequiredViewAsType(source, R.id.etBangdingAlipay, "field 'etAlipay'", EditText.class);
    // Clickable views take two steps: findRequiredView gets the raw view, then castView checks its
    // type, so the same view serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ivAutingId0, "field 'ivId0' and method 'onClick'");
    target.ivId0 = Utils.castView(view, R.id.ivAutingId0, "field 'ivId0'", QMUIRadiusImageView.class);
    // Kept for unbind; without it the listener, which holds target, would stay on the view.
    view2131296400 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap opens a picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the one onClick method, which has to tell the views apart;
        // adding a clickable view means handling it there too.
        target.onClick(p0);
      }
    });
    // ivId1 is bound to qivHeadImage rather than to an ivAuting id, so renaming either the field
    // or that layout id must keep this pairing.
    view = Utils.findRequiredView(source, R.id.qivHeadImage, "field 'ivId1' and method 'onClick'");
    target.ivId1 = Utils.castView(view, R.id.qivHeadImage, "field 'ivId1'", QMUIRadiusImageView.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two driver image views follow the same find, cast, store and listen sequence as the ID
    // images above.
    view = Utils.findRequiredView(source, R.id.ivAutingDriver0, "field 'ivDriver0' and method 'onClick'");
    target.ivDriver0 = Utils.castView(view, R.id.ivAutingDriver0, "field 'ivDriver0'", QMUIRadiusImageView.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAutingDriver1, "field 'ivDriver1' and method 'onClick'");
    target.ivDriver1 = Utils.castView(view, R.id.ivAutingDriver1, "field 'ivDriver1'", QMUIRadiusImageView.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAutingFace, "field 'ivFace' and method 'onClick'");
    target.ivFace = Utils.castView(view, R.id.ivAutingFace, "field 'ivFace'", QMUIRadiusImageView.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The car images are clickable too; each is stored in its own field so unbind can release it.
    view = Utils.findRequiredView(source, R.id.ivAutingCar0, "field 'ivCar0' and method 'onClick'");
    target.ivCar0 = Utils.castView(view, R.id.ivAutingCar0, "field 'ivCar0'", QMUIRadiusImageView.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAutingCar1, "field 'ivCar1' and method 'onClick'");
    target.ivCar1 = Utils.castView(view, R.id.ivAutingCar1, "field 'ivCar1'", QMUIRadiusImageView.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views from here to tvBangding1 get no listener, so no view is stored for them and
    // unbind only nulls their fields.
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tvAuting0, "field 'tv0'", TextView.class);
    target.tv00 = Utils.findRequiredViewAsType(source, R.id.tvAuting00, "field 'tv00'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tvAuting01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tvAuting02, "field 'tv02'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tvAuting10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tvAuting11, "field 'tv11'", TextView.class);
    target.tvArea0 = Utils.findRequiredViewAsType(source, R.id.tvAutingArea0, "field 'tvArea0'", TextView.class);
    target.tvBangding1 = Utils.findRequiredViewAsType(source, R.id.tvAutingBangding1, "field 'tvBangding1'", TextView.class);
    // tvCarColor is both a field and a click target, unlike the plain text views around it.
    view = Utils.findRequiredView(source, R.id.tvAutingCarColor, "field 'tvCarColor' and method 'onClick'");
    target.tvCarColor = Utils.castView(view, R.id.tvAutingCarColor, "field 'tvCarColor'", TextView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Containers are bound as LinearLayout; if the layout changes them to another ViewGroup type,
    // the lookup throws when the binding is created.
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.linAuting1, "field 'lin1'", LinearLayout.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.linAuting3, "field 'lin3'", LinearLayout.class);
    target.linIntroduction = Utils.findRequiredViewAsType(source, R.id.linAutingIntroduction, "field 'linIntroduction'", LinearLayout.class);
    // linLocation is clickable, so its view is kept for unbind like the image views.
    view = Utils.findRequiredView(source, R.id.linAutingLocation, "field 'linLocation' and method 'onClick'");
    target.linLocation = Utils.castView(view, R.id.linAutingLocation, "field 'linLocation'", LinearLayout.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linTaxiLicense = Utils.findRequiredViewAsType(source, R.id.linTaxiLicense, "field 'linTaxiLicense'", LinearLayout.class);
    target.linShopNameRange = Utils.findRequiredViewAsType(source, R.id.linAutingShopName, "field 'linShopNameRange'", LinearLayout.class);
    // ivTaxiLicense is clickable, while its container linTaxiLicense is only bound.
    view = Utils.findRequiredView(source, R.id.ivTaxiLicense, "field 'ivTaxiLicense' and method 'onClick'");
    target.ivTaxiLicense = Utils.castView(view, R.id.ivTaxiLicense, "field 'ivTaxiLicense'", QMUIRadiusImageView.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // roadLicense holds the container and roadLicenseImageView the clickable image; both must be
    // present in the layout.
    target.roadLicense = Utils.findRequiredViewAsType(source, R.id.road_license, "field 'roadLicense'", LinearLayout.class);
    // This binding attaches no listener to the four RadioButtons.
    target.dType1 = Utils.findRequiredViewAsType(source, R.id.rb_car_type1, "field 'dType1'", RadioButton.class);
    target.dType2 = Utils.findRequiredViewAsType(source, R.id.rb_car_type2, "field 'dType2'", RadioButton.class);
    target.carType1 = Utils.findRequiredViewAsType(source, R.id.rb_car_type21, "field 'carType1'", RadioButton.class);
    target.carType2 = Utils.findRequiredViewAsType(source, R.id.rb_car_type22, "field 'carType2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.imgRoadLicense, "field 'roadLicenseImageView' and method 'onClick'");
    target.roadLicenseImageView = Utils.castView(view, R.id.imgRoadLicense, "field 'roadLicenseImageView'", QMUIRadiusImageView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvAutingLocation, "field 'tvLocation'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.carColorContainer = Utils.findRequiredViewAsType(source, R.id.car_color, "field 'carColorContainer'", LinearLayout.class);
    // Looked up by an int literal rather than an R.id constant, and kept in no target field; the
    // view must exist under exactly that id or findRequiredView throws.
    view = Utils.findRequiredView(source, 2131297056, "method 'onClick'");
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same as above: a literal id with only a listener.
    view = Utils.findRequiredView(source, 2131297057, "method 'onClick'");
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three area rows bind only a listener; their text is shown in tvArea0 to tvArea2, which
    // are bound separately.
    view = Utils.findRequiredView(source, R.id.linAutingArea0, "method 'onClick'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linAutingArea1, "method 'onClick'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linAutingArea2, "method 'onClick'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // butAuting has no field on target; only its listener is set, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.butAuting, "method 'onClick'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    AutingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call is rejected, even if an exception stops the rest
    // of this method.
    this.target = null;

    // Nulls every field the constructor wrote, so the activity no longer holds views after unbind;
    // this list must match the constructor's assignments.
    target.etName = null;
    target.etId = null;
    target.etCar_name = null;
    target.etBusiness_card = null;
    target.etIntroduction = null;
    target.etStore_name = null;
    target.etJingying_range = null;
    target.tvArea1 = null;
    target.tvArea2 = null;
    target.etAlipay = null;
    target.ivId0 = null;
    target.ivId1 = null;
    target.ivDriver0 = null;
    target.ivDriver1 = null;
    target.ivFace = null;
    target.ivCar0 = null;
    target.ivCar1 = null;
    target.tv0 = null;
    target.tv00 = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tvArea0 = null;
    target.tvBangding1 = null;
    target.tvCarColor = null;
    target.lin1 = null;
    target.lin3 = null;
    target.linIntroduction = null;
    target.linLocation = null;
    target.linTaxiLicense = null;
    target.linShopNameRange = null;
    target.ivTaxiLicense = null;
    target.roadLicense = null;
    target.dType1 = null;
    target.dType2 = null;
    target.carType1 = null;
    target.carType2 = null;
    target.roadLicenseImageView = null;
    target.tvLocation = null;
    target.layoutContent = null;
    target.carColorContainer = null;

    // Listeners are removed after the fields are cleared; each listener holds target, so leaving
    // one on a view would keep the activity reachable through it.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    // Views bound by a literal id are released the same way, even though they have no target
    // field.
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    // Last stored view; the releases follow the order the fields are declared in, not the order
    // they were bound.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
