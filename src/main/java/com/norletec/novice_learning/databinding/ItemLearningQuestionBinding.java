// Written by hand in the form the view binder generates from res/layout/item_learning_question.xml.
package com.norletec.novice_learning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norletec.novice_learning.R;

/**
 * Binds one row of item_learning_question: a FrameLayout root with a text view and an image view,
 * both required.
 */
public final class ItemLearningQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView imgFlag;

  private ItemLearningQuestionBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent, @NonNull ImageView imgFlag) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.imgFlag = imgFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root's layout params from XML are dropped. For rows placed in a
   * RecyclerView, the three-argument overload with the list as parent and false keeps the row's
   * declared width and height.
   */
  @NonNull
  public static ItemLearningQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_learning_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Only two views are required here. tv_content is looked up first, so if both are missing the
    // error names tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.img_flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so neither field is ever null.
      return new ItemLearningQuestionBinding((FrameLayout) rootView, tvContent, imgFlag);
    }
    // getResourceName turns the failed numeric id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
