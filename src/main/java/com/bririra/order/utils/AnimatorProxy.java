/*
 * Wraps a single View and exposes its animation properties as getter and setter pairs that act on
 * the view directly. The proxy stores no value of its own. wrap is the only way to build one,
 * because the constructor is private.
 */
package com.bririra.order.utils;

import android.view.View;

/**
 * 视图动画属性的代理，供 ViewHelper 在 HoneyComb 以前的系统上使用；
 * 本应用的最低系统已带这些属性，代理直接读写视图自身的属性。
 */
public final class AnimatorProxy {

    private final View view;

    private AnimatorProxy(View view) {
        this.view = view;
    }

    /**
     * Returns a new proxy on every call, but every value lives on the view, so two proxies of one
     * view always agree.
     */
    public static AnimatorProxy wrap(View view) {
        return new AnimatorProxy(view);
    }

    public float getAlpha() {
        return view.getAlpha();
    }

    public void setAlpha(float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * Pivot values are in pixels, relative to the view's own left and top edges.
     */
    public float getPivotX() {
        return view.getPivotX();
    }

    public void setPivotX(float pivotX) {
        view.setPivotX(pivotX);
    }

    public float getPivotY() {
        return view.getPivotY();
    }

    public void setPivotY(float pivotY) {
        view.setPivotY(pivotY);
    }

    public float getRotation() {
        return view.getRotation();
    }

    /**
     * Rotation is in degrees; X and Y rotate around the horizontal and vertical axes through the
     * pivot.
     */
    public void setRotation(float rotation) {
        view.setRotation(rotation);
    }

    public float getRotationX() {
        return view.getRotationX();
    }

    public void setRotationX(float rotationX) {
        view.setRotationX(rotationX);
    }

    public float getRotationY() {
        return view.getRotationY();
    }

    public void setRotationY(float rotationY) {
        view.setRotationY(rotationY);
    }

    public float getScaleX() {
        return view.getScaleX();
    }

    public void setScaleX(float scaleX) {
        view.setScaleX(scaleX);
    }

    public float getScaleY() {
        return view.getScaleY();
    }

    public void setScaleY(float scaleY) {
        view.setScaleY(scaleY);
    }

    /**
     * Scroll offsets are whole pixels and are the only int properties here.
     */
    public int getScrollX() {
        return view.getScrollX();
    }

    public void setScrollX(int scrollX) {
        view.setScrollX(scrollX);
    }

    public int getScrollY() {
        return view.getScrollY();
    }

    public void setScrollY(int scrollY) {
        view.setScrollY(scrollY);
    }

    public float getTranslationX() {
        return view.getTranslationX();
    }

    public void setTranslationX(float translationX) {
        view.setTranslationX(translationX);
    }

    public float getTranslationY() {
        return view.getTranslationY();
    }

    public void setTranslationY(float translationY) {
        view.setTranslationY(translationY);
    }

    /**
     * getX is the layout left plus translationX; setX changes only translationX, so the layout
     * position stays where it was.
     */
    public float getX() {
        return view.getX();
    }

    public void setX(float x) {
        view.setX(x);
    }

    public float getY() {
        return view.getY();
    }

    public void setY(float y) {
        view.setY(y);
    }
}
