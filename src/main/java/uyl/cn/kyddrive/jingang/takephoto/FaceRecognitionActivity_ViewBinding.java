/*
 * Binds FaceRecognitionActivity's annotated view fields from its view tree and routes clicks on
 * four views (flash, switch, take photo and close) to the activity's onClick. The clickable views
 * are kept so that unbind can detach their listeners and null the target's fields. unbind may run
 * only once per binding.
 */
package uyl.cn.kyddrive.jingang.takephoto;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.takephoto.view.CameraFocusView;
import uyl.cn.kyddrive.jingang.takephoto.view.CameraSurfaceView;

public class FaceRecognitionActivity_ViewBinding implements Unbinder {
  private FaceRecognitionActivity target;

  private View viewFlash;

  private View viewSwitch;

  private View viewTake;

  private View viewClose;

  public FaceRecognitionActivity_ViewBinding(FaceRecognitionActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FaceRecognitionActivity_ViewBinding(final FaceRecognitionActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if a view is missing or has the wrong type, and the quoted text names
    // the field in that error.
    target.cameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraSurfaceView, "field 'cameraSurfaceView'", CameraSurfaceView.class);
    target.cameraFocusView = Utils.findRequiredViewAsType(source, R.id.cameraFocusView, "field 'cameraFocusView'", CameraFocusView.class);
    view = Utils.findRequiredView(source, R.id.ivPhotoFlash, "field 'ivOpenFlash' and method 'onClick'");
    target.ivOpenFlash = Utils.castView(view, R.id.ivPhotoFlash, "field 'ivOpenFlash'", ImageView.class);
    viewFlash = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the current click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhotoSwitchBtn, "field 'ivSwitchBtn' and method 'onClick'");
    target.ivSwitchBtn = Utils.castView(view, R.id.ivPhotoSwitchBtn, "field 'ivSwitchBtn'", ImageView.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTakePhoto, "field 'ivTakePhoto' and method 'onClick'");
    target.ivTakePhoto = Utils.castView(view, R.id.ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    viewTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The close button has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.ivPhotoClose, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FaceRecognitionActivity target = this.target;
    // A second call fails, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraSurfaceView = null;
    target.cameraFocusView = null;
    target.ivOpenFlash = null;
    target.ivSwitchBtn = null;
    target.ivTakePhoto = null;

    viewFlash.setOnClickListener(null);
    viewFlash = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewTake.setOnClickListener(null);
    viewTake = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
