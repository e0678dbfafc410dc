/*
 * Wires a TakePhotoActivity's camera preview, focus overlay and four image buttons to its fields,
 * and sends every button click to the activity's onClick. The constructors look up each view under
 * a root view and fail if one is missing or of the wrong type. Each clicked view is kept in a
 * field so that unbind can later detach its listener. unbind clears the activity's view fields and
 * those listeners, and may run only once.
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

public class TakePhotoActivity_ViewBinding implements Unbinder {
  private TakePhotoActivity target;

  private View view2131296954;

  private View view2131296955;

  private View view2131296969;

  private View view2131296953;

  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.cameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraSurfaceView, "field 'cameraSurfaceView'", CameraSurfaceView.class);
    target.cameraFocusView = Utils.findRequiredViewAsType(source, R.id.cameraFocusView, "field 'cameraFocusView'", CameraFocusView.class);
    view = Utils.findRequiredView(source, R.id.ivPhotoFlash, "field 'ivOpenFlash' and method 'onClick'");
    target.ivOpenFlash = Utils.castView(view, R.id.ivPhotoFlash, "field 'ivOpenFlash'", ImageView.class);
    view2131296954 = view;
    // The debouncing listener passes one click to doClick and drops a quick repeat, so onClick is
    // not fired twice by one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhotoSwitchBtn, "field 'ivSwitchBtn' and method 'onClick'");
    target.ivSwitchBtn = Utils.castView(view, R.id.ivPhotoSwitchBtn, "field 'ivSwitchBtn'", ImageView.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTakePhoto, "field 'ivTakePhoto' and method 'onClick'");
    target.ivTakePhoto = Utils.castView(view, R.id.ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close button gets only a click listener and no activity field, so unbind only detaches
    // its listener.
    view = Utils.findRequiredView(source, R.id.ivPhotoClose, "method 'onClick'");
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TakePhotoActivity target = this.target;
    // A second call finds target already nulled by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraSurfaceView = null;
    target.cameraFocusView = null;
    target.ivOpenFlash = null;
    target.ivSwitchBtn = null;
    target.ivTakePhoto = null;

    // Removing listeners stops the views from holding the activity through the anonymous listener
    // classes.
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
  }
}
