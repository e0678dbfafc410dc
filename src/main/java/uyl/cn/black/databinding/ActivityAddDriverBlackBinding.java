// Written by hand in the form the view binder generates from res/layout/activity_add_driver_black.xml.
package uyl.cn.black.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uyl.cn.black.R;

/**
 * Binds activity_add_driver_black: holds its root and seven child views by id, each checked
 * non-null in bind, so every public field is set once the object exists.
 */
public final class ActivityAddDriverBlackBinding implements ViewBinding {
  /**
   * Root is private and exposed through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navLeft;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final EditText edCarNumber;

  @NonNull
  public final LinearLayout linTips;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final RecyclerView imgRecycler;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Private: instances come only from bind, after every view is checked.
   */
  private ActivityAddDriverBlackBinding(@NonNull LinearLayout rootView, @NonNull ImageView navLeft, @NonNull TextView navTitle, @NonNull EditText edCarNumber, @NonNull LinearLayout linTips, @NonNull EditText etReason, @NonNull RecyclerView imgRecycler, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.navLeft = navLeft;
    this.navTitle = navTitle;
    this.edCarNumber = edCarNumber;
    this.linTips = linTips;
    this.etReason = etReason;
    this.imgRecycler = imgRecycler;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDriverBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are dropped and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDriverBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so parent only supplies layout params; attachment happens by hand
    // next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_driver_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDriverBlackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first view not found, which
    // the code after this labelled block reports.
    missingId: {
      id = R.id.nav_left;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself.
      ImageView navLeft = ViewBindings.findChildViewById(rootView, id);
      if (navLeft == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.ed_car_number;
      EditText edCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (edCarNumber == null) {
        break missingId;
      }

      id = R.id.lin_tips;
      LinearLayout linTips = ViewBindings.findChildViewById(rootView, id);
      if (linTips == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.img_recycler;
      RecyclerView imgRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imgRecycler == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityAddDriverBlackBinding((LinearLayout) rootView, navLeft, navTitle, edCarNumber, linTips, etReason, imgRecycler, btnSubmit);
    }
    // getResourceName yields a 'package:id/name' string, so the message names the missing id, such
    // as one ending in id/nav_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
