/*
 * Backs a post detail screen. It sends form requests through RxHttp and keeps the last loaded post
 * in mDetails. Comment and like results are applied to mDetails locally and then republished
 * through circleLive. Other screens learn of changes through EventBus LikeEvent and ReplyEvent
 * posts. getCircleDetails should complete before setComment or circleLike, because those methods
 * only update local state when mDetails (and for comments its user_details) is already set.
 */
package com.bririra.find.viewmodel;

import com.ralrarel.base.BaseViewModel;
import com.ralrarel.utils.ToastUtils;
import com.bririra.commondata.Constants;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.find.bean.CircleDetailsBean;
import com.bririra.find.bean.CommentListBean;
import uyl.cn.kyddrive.jingang.bean.JingDDetailBean;
import com.bririra.find.bean.LikeEvent;
import com.bririra.find.bean.MineFindNumBean;
import com.bririra.find.bean.ReplyEvent;
import com.bririra.find.bean.ZanBean;
import com.bririra.network.exception.ApiException;
import com.bririra.network.livedata.StateLiveData;
import com.bririra.network.observer.BaseObserver;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class FindDetails2Viewmodel extends BaseViewModel {
    public StateLiveData<JingDDetailBean> liveData = new StateLiveData<>();
    public StateLiveData<CircleDetailsBean> circleLive = new StateLiveData<>();
    /**
     * Receives only top-level comments (scene 1); replies reach observers only through circleLive
     * and ReplyEvent.
     */
    public StateLiveData<CommentListBean> commontItem = new StateLiveData<>();
    /**
     * Carries a list position back to the caller; deleteCircle and circleFeedback both post here,
     * so an observer cannot tell which request finished.
     */
    public StateLiveData<Integer> deleteLive = new StateLiveData<>();
    /**
     * Holds the prompt count from getMineFindNum, or 0 when that request fails.
     */
    public StateLiveData<Integer> stateLiveData = new StateLiveData<>();
    /**
     * Null until the first getCircleDetails call completes, whether it succeeds or fails;
     * setComment and circleLike mutate this shared instance in place.
     */
    public CircleDetailsBean mDetails;

    public FindDetails2Viewmodel() {

    }


    public void getCircleDetails(String id,String category_id) {
        RxHttp.postForm("county_circle/circleDetails")
                .add("id",id)
                .add("category_id",category_id)
                .asResponse(CircleDetailsBean.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<CircleDetailsBean>() {
                    @Override
                    public void onNext(CircleDetailsBean circleDetails) {
                        mDetails = circleDetails;
                        // Guarantees a non-null list so setComment can insert and iterate without
                        // its own null check.
                        if (mDetails.comment_list == null) mDetails.comment_list = new ArrayList<>();
                        circleLive.postValue(circleDetails);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Replaces the cached detail with a new bean so later checks on mDetails
                        // itself pass; circleLive is not posted on this path.
                        mDetails = new CircleDetailsBean();
                    }
                });

    }

    /**
     * A scene of 1 adds a top-level comment; any other value treats the new item as a reply under
     * the top-level comment whose id equals comment_id.
     */
    public void setComment(String id, final String content, String buid, String buser, final String comment_id, String bcommentId, final int scene) {
        RxHttp.postForm("county_circle/circleComment")
                .add("id", id)
                .add("content", content)
                .add("user", UserUtils.getUserType())
                .add("buid", buid)
                .add("buser", buser)
                .add("comment_id", comment_id)
                .add("bcomment_id", bcommentId)
                .add("scene", scene)
                .asResponse(CommentListBean.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<CommentListBean>() {
                    @Override
                    public void onNext(CommentListBean item) {
                        // The commenter info below is copied from mDetails.user_details, so a
                        // missing cached detail drops the local update entirely, including toasts
                        // and events.
                        if (mDetails == null || mDetails.user_details == null) return;
                        CommentListBean.UserInfoBean userInfoBean = new CommentListBean.UserInfoBean();
                        CircleDetailsBean.UserDetailsBean userBean = mDetails.user_details;
                        userInfoBean.id = userBean.id + "";
                        userInfoBean.headimg = userBean.headimg;
                        userInfoBean.name = userBean.name;
                        userInfoBean.user = UserUtils.getUserType();

                        // Integer division turns milliseconds into whole seconds, e.g. 1234567 ms
                        // gives 1234.
                        item.createtime = System.currentTimeMillis() / 1000;
                        item.content = content;
                        item.user_info = userInfoBean;
                        if (scene == 1) {
                            commontItem.postValue(item);
                            // Inserting at index 0 puts the newest comment first; comment_count
                            // grows only on this branch, not for replies.
                            mDetails.comment_list.add(0, item);
                            mDetails.comment_count++;
                            ToastUtils.showToast("评论成功!");
                            EventBus.getDefault().post(new ReplyEvent(1, item));//回复的刷新一级评论
                        } else {
                            // Every top-level comment whose id string matches gets the reply, with
                            // no break after the first match. If none match, nothing is stored
                            // locally, but the ReplyEvent is still posted.
                            for (int i = 0; i < mDetails.comment_list.size(); i++) {
                                CommentListBean commentListBean = mDetails.comment_list.get(i);
                                if (comment_id.equals(commentListBean.id + "")) {
                                    if (commentListBean.comment_list == null)
                                        commentListBean.comment_list = new ArrayList<>();
                                    commentListBean.comment_list.add(item);
                                }
                            }
                            EventBus.getDefault().post(new ReplyEvent(2, item));//回复的刷新二级评论
                            ToastUtils.showToast("回复成功!");

                        }
                        // Posts the whole mutated detail so observers redraw both the comment list
                        // and the count.
                        circleLive.postValue(mDetails);
                    }
                });
    }

    /**
     * position is not sent to the server; it is only echoed to deleteLive once the delete
     * succeeds.
     */
    public void deleteCircle(String id, final int position) {
        RxHttp.postForm("county_circle/circleDelete")
                .add("id", id)
                .asResponse(String.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        deleteLive.postValue(position);
                    }
                });
    }

    /**
     * zanBean.status of 1 means the post is now liked; any other value is reported as an unlike.
     */
    public void circleLike(final String id, final int likePosition, final int category_id, final int mine) {
        RxHttp.postForm("county_circle/circleLike")
                .add("id", id)
                .add("user", UserUtils.getUserType())
                .asResponse(ZanBean.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<ZanBean>() {
                    @Override
                    public void onNext(ZanBean zanBean) {
                        if (zanBean.status == 1) {
                            ToastUtils.showToast("点赞成功！");
                        } else {
                            ToastUtils.showToast("取消点赞成功！");
                        }
                        // A negative likePosition suppresses the event. When mine is 1, category
                        // -1 is sent in place of category_id.
                        if (likePosition >= 0) {
                            if (mine == 1)
                                EventBus.getDefault().post(new LikeEvent(likePosition, -1, mine, id));  //通知数据变化 likePosition
                            else
                                EventBus.getDefault().post(new LikeEvent(likePosition, category_id, mine, id)); //通知数据变化 likePosition
                        }
                        if (mDetails != null) {
                            // The toggle follows the cached u_is_like rather than zanBean.status,
                            // e.g. u_is_like 0 and like_num 5 become 1 and 6.
                            if (mDetails.u_is_like == 0){
                                mDetails.u_is_like = 1;
                                mDetails.like_num += 1;
                            }else {
                                mDetails.u_is_like = 0;
                                mDetails.like_num -= 1;
                            }
                            circleLive.postValue(mDetails);
                        }

                    }
                });
    }

    //获取我的提示数量
    public void getMineFindNum() {
        // Unlike the other requests, this one has no tipDialog, and its onError does not call
        // super.onError.
        RxHttp.postForm(Constants.CoilPrompt)
                .asResponse(MineFindNumBean.class)
                .subscribe(new BaseObserver<MineFindNumBean>() {
                    @Override
                    public void onNext(MineFindNumBean bean) {
                        stateLiveData.postValue(bean.num);
                    }

                    @Override
                    public void onError(ApiException e) {
                        stateLiveData.postValue(0);
                    }
                });
    }

    //反馈
    public void circleFeedback(final String id, final String type, final int position) {
        // Success reuses deleteLive, so the observer handles the item at position the same way it
        // handles a deleted one.
        RxHttp.postForm("county_circle/circleFeedback")
                .add("id", id)
                .add("user", UserUtils.getUserType())
                .add("type", type)
                .asResponse(String.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        deleteLive.postValue(position);
                        ToastUtils.showToast("反馈成功!");
                    }
                });
    }


}
