// Written by hand in the form the view binder generates from res/layout/item_cell_black_driver.xml.
package uyl.cn.black.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uyl.cn.black.R;

/**
 * Binds one item_cell_black_driver row: a LinearLayout root, three text views and three image
 * views, all found in bind.
 */
public final class ItemCellBlackDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlac;

  /**
   * Image views are fixed at three, one field each.
   */
  @NonNull
  public final ImageView imgFeed1;

  @NonNull
  public final ImageView imgFeed2;

  @NonNull
  public final ImageView imgFeed3;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the only caller and passes checked views.
   */
  private ItemCellBlackDriverBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvPlac, @NonNull ImageView imgFeed1, @NonNull ImageView imgFeed2, @NonNull ImageView imgFeed3, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPlac = tvPlac;
    this.imgFeed1 = imgFeed1;
    this.imgFeed2 = imgFeed2;
    this.imgFeed3 = imgFeed3;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellBlackDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the row's XML layout params are not kept and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellBlackDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached; passing parent keeps its XML layout params, and attachToParent
    // adds it by hand, requiring a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_black_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellBlackDriverBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set, so breaking out leaves the id of the first missing view for
    // the message below.
    missingId: {
      id = R.id.tv_name;
      // Only descendants of rootView are searched, not rootView.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_plac;
      TextView tvPlac = ViewBindings.findChildViewById(rootView, id);
      if (tvPlac == null) {
        break missingId;
      }

      // The image views are looked up in order 1, 2, 3; the first absent one is the one reported.
      id = R.id.img_feed_1;
      ImageView imgFeed1 = ViewBindings.findChildViewById(rootView, id);
      if (imgFeed1 == null) {
        break missingId;
      }

      id = R.id.img_feed_2;
      ImageView imgFeed2 = ViewBindings.findChildViewById(rootView, id);
      if (imgFeed2 == null) {
        break missingId;
      }

      id = R.id.img_feed_3;
      ImageView imgFeed3 = ViewBindings.findChildViewById(rootView, id);
      if (imgFeed3 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All six found; the root must be a LinearLayout, else ClassCastException.
      return new ItemCellBlackDriverBinding((LinearLayout) rootView, tvName, tvPlac, imgFeed1, imgFeed2, imgFeed3, tvTime);
    }
    // getResourceName gives the 'package:id/name' form, e.g. ending in id/img_feed_2, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
