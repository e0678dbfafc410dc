// Written by hand in the form the view binder generates from res/layout/item_cell_black_user.xml.
package uyl.cn.black.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uyl.cn.black.R;

/**
 * Binds one item_cell_black_user row: a LinearLayout root and seven child views, among them a
 * LinearLayout (linTarget) next to six text views.
 */
public final class ItemCellBlackUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView tvPlac;

  @NonNull
  public final LinearLayout linTarget;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; reached only from bind after all seven checks pass.
   */
  private ItemCellBlackUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView btnDel, @NonNull TextView tvPlac, @NonNull LinearLayout linTarget, @NonNull TextView tvTarget, @NonNull TextView tvOrder, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.btnDel = btnDel;
    this.tvPlac = tvPlac;
    this.linTarget = linTarget;
    this.tvTarget = tvTarget;
    this.tvOrder = tvOrder;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellBlackUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the row's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellBlackUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the row is added by addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_black_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellBlackUserBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block lets any failed lookup jump straight to the error code, with id still
    // holding that lookup's id.
    missingId: {
      id = R.id.tv_name;
      // Searches the children of rootView and below; a root that is no ViewGroup finds nothing.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss, so only one missing id is ever
      // reported.
      id = R.id.btn_del;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.tv_plac;
      TextView tvPlac = ViewBindings.findChildViewById(rootView, id);
      if (tvPlac == null) {
        break missingId;
      }

      id = R.id.lin_target;
      LinearLayout linTarget = ViewBindings.findChildViewById(rootView, id);
      if (linTarget == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires a LinearLayout root and throws
      // ClassCastException otherwise.
      return new ItemCellBlackUserBinding((LinearLayout) rootView, tvName, btnDel, tvPlac, linTarget, tvTarget, tvOrder, tvTime);
    }
    // The message carries the resource name, in 'package:id/name' form, of the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
