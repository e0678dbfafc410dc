// Written by hand in the form the view binder generates from res/layout/activity_blacklist.xml.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import uyl.cn.black.R;

/**
 * Binds activity_blacklist: its root plus five child views, all found and checked in bind before
 * construction.
 */
public final class ActivityBlacklistBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navLeft;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final TextView navRight;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, with every argument already checked non-null.
   */
  private ActivityBlacklistBinding(@NonNull LinearLayout rootView, @NonNull ImageView navLeft, @NonNull TextView navTitle, @NonNull TextView navRight, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.navLeft = navLeft;
    this.navTitle = navTitle;
    this.navRight = navRight;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached: the root's XML layout params are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating, via addView, so a true flag with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlacklistBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup; breaking out keeps the id of the first view missing
    // for the error below.
    missingId: {
      id = R.id.nav_left;
      // Lookups cover descendants of rootView only, so the root's own id is never matched.
      ImageView navLeft = ViewBindings.findChildViewById(rootView, id);
      if (navLeft == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.nav_right;
      TextView navRight = ViewBindings.findChildViewById(rootView, id);
      if (navRight == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five found; the root is cast to LinearLayout, which throws ClassCastException for
      // another root type.
      return new ActivityBlacklistBinding((LinearLayout) rootView, navLeft, navTitle, navRight, tabLayout, viewPager);
    }
    // Turns the id into its resource name for the message, e.g. one ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
