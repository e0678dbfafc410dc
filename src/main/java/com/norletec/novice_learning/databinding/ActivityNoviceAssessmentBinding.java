// Written by hand in the form the view binder generates from res/layout/activity_novice_assessment.xml.
package com.norletec.novice_learning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norletec.novice_learning.R;

/**
 * Exposes the assessment screen's views as final fields so callers read them directly instead of
 * looking each one up. Instances come only from bind, which both inflate overloads end in, so
 * every field is non-null once built.
 */
public final class ActivityNoviceAssessmentBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayout, so binding a view whose root is
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navLeft;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityNoviceAssessmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView navLeft, @NonNull TextView navTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.navLeft = navLeft;
    this.navTitle = navTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params declared on the root are not applied until the
   * caller adds the view to a container.
   */
  @NonNull
  public static ActivityNoviceAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoviceAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the inflater build layout params from the
    // parent's type. Adding the view is left to the step below, which runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_novice_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoviceAssessmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a failed check breaks out with id still
    // naming the missing view. For example, a layout without recycler_view ends in a
    // NullPointerException whose message holds that resource's full name.
    missingId: {
      id = R.id.nav_left;
      ImageView navLeft = ViewBindings.findChildViewById(rootView, id);
      if (navLeft == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityNoviceAssessmentBinding((LinearLayout) rootView, navLeft, navTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
