// Written by hand in the form the view binder generates from res/layout/activity_full_video_learning.xml.
package com.norletec.novice_learning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norletec.novice_learning.R;
import com.norletec.novice_learning.activity.MyNoControlPlayer;

/**
 * Typed access to the full-screen video layout: a FrameLayout root holding one required
 * MyNoControlPlayer with id player.
 */
public final class ActivityFullVideoLearningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyNoControlPlayer player;

  private ActivityFullVideoLearningBinding(@NonNull FrameLayout rootView, @NonNull MyNoControlPlayer player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullVideoLearningBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params from the root tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullVideoLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself, so bind always gets the layout root; parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_full_video_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullVideoLearningBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view break out to the shared error below; a found player
    // returns from inside it.
    missingId: {
      id = R.id.player;
      MyNoControlPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityFullVideoLearningBinding((FrameLayout) rootView, player);
    }
    // The resource name, in package:id/name form, makes the error say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
