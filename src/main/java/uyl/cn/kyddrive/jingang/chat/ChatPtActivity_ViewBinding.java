/*
 * Binds ChatPtActivity's views from a root view: required views are looked up by id and cast into
 * the activity's fields, and five views are wired to the activity's single onClick through
 * debounced listeners. unbind reverses all of it, nulling the activity's fields, removing the
 * listeners and dropping its own references, and it can run only once.
 */
package uyl.cn.kyddrive.jingang.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.view.RecordVoiceButton;

public class ChatPtActivity_ViewBinding implements Unbinder {
  private ChatPtActivity target;

  private View viewIvChatPtAdd;

  private View viewTvChatPtDriverLocation;

  private View viewTvChatPtImg;

  private View viewTvChatPtVideo;

  private View viewTvChatPtLocation;

  public ChatPtActivity_ViewBinding(ChatPtActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChatPtActivity_ViewBinding(final ChatPtActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not of the given class; the quoted text names
    // the field in that error.
    target.linDriver = Utils.findRequiredViewAsType(source, R.id.linChatPtDriver, "field 'linDriver'", LinearLayout.class);
    target.qivHead = Utils.findRequiredViewAsType(source, R.id.qivChatPt, "field 'qivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvChatPtName, "field 'tvName'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvChatPtCar, "field 'tvCar'", TextView.class);
    target.rvChatPt = Utils.findRequiredViewAsType(source, R.id.rvChatPt, "field 'rvChatPt'", RecyclerView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linChatPtBottom, "field 'linBottom'", LinearLayout.class);
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'btnAudio'", RecordVoiceButton.class);
    // ivChatPtAdd is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ivChatPtAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.ivChatPtAdd, "field 'ivAdd'", ImageView.class);
    viewIvChatPtAdd = view;
    // The debouncing listener drops further clicks on any debounced view until its re-enable post
    // runs on the main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.linAdd = Utils.findRequiredViewAsType(source, R.id.linChatPtAdd, "field 'linAdd'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewItemChat, "field 'viewLine'");
    // The remaining four views are click-only: they get no activity field, just a kept reference
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tvChatPtDriverLocation, "method 'onClick'");
    viewTvChatPtDriverLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChatPtImg, "method 'onClick'");
    viewTvChatPtImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChatPtVideo, "method 'onClick'");
    viewTvChatPtVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChatPtLocation, "method 'onClick'");
    viewTvChatPtLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChatPtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails the check above.
    this.target = null;

    target.linDriver = null;
    target.qivHead = null;
    target.tvName = null;
    target.tvCar = null;
    target.rvChatPt = null;
    target.linBottom = null;
    target.btnAudio = null;
    target.ivAdd = null;
    target.linAdd = null;
    target.viewLine = null;

    // The listeners capture target, so removing them keeps the views from holding the activity
    // after unbinding.
    viewIvChatPtAdd.setOnClickListener(null);
    viewIvChatPtAdd = null;
    viewTvChatPtDriverLocation.setOnClickListener(null);
    viewTvChatPtDriverLocation = null;
    viewTvChatPtImg.setOnClickListener(null);
    viewTvChatPtImg = null;
    viewTvChatPtVideo.setOnClickListener(null);
    viewTvChatPtVideo = null;
    viewTvChatPtLocation.setOnClickListener(null);
    viewTvChatPtLocation = null;
  }
}
