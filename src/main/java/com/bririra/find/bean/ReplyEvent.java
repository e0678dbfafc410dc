/*
 * Pairs an int type with the CommentListBean being replied to.
 */
package com.bririra.find.bean;

/**
 *   回复评论事件
 *
 */
public class ReplyEvent {
    public int type=1;
    public CommentListBean bean;
    public ReplyEvent(int type,CommentListBean bean){
        this.type = type;
        this.bean = bean;
    }

}
