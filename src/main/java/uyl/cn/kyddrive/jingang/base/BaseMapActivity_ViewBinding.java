/*
 * Holds the target only so that unbind can detect reuse. The first call clears it and a second
 * call throws IllegalStateException. Subclass bindings reach it through @CallSuper.
 */
package uyl.cn.kyddrive.jingang.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * ButterKnife 绑定：BaseMapActivity 自身没有绑定的控件，子类的绑定继承它
 */
public class BaseMapActivity_ViewBinding implements Unbinder {
  private BaseMapActivity target;

  @UiThread
  public BaseMapActivity_ViewBinding(BaseMapActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
