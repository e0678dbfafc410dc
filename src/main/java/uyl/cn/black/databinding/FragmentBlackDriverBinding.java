// Written by hand in the form the view binder generates from res/layout/fragment_black_driver.xml.
package uyl.cn.black.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import uyl.cn.black.R;

/**
 * Binds fragment_black_driver, whose root is the refresh layout itself and whose one checked child
 * is the recycler view.
 */
public final class FragmentBlackDriverBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Same object as rootView, kept as a named field.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBlackDriverBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlackDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so no layout params come from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlackDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_black_driver, parent, false);
    // Attaching by hand requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlackDriverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure here always reports recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never matches the root
      // view; a root of another type throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentBlackDriverBinding((SmartRefreshLayout) rootView, refreshLayout, recyclerView);
    }
    // getResourceName turns the id into 'package:id/name' for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
