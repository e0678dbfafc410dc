package com.bririra.order.utils;

import android.os.Build;
import android.view.View;

/**
 * Wraps the View animation properties available since HoneyComb. On old
 * devices, the object goes through a {@link AnimatorProxy} first in order to
 * emulate these properties.
 */
public final class ViewHelper {

    /**
     * See {@link View#getAlpha()}
     *
     * @param view the {@link View} object
     * @return the view's alpha property.
     */
    public static float getAlpha(final View view) {
        // The path is chosen on every call and nothing is cached; before HONEYCOMB,
        // AnimatorProxy.wrap runs on each read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return AnimatorProxy.wrap(view).getAlpha();
        } else {
            return view.getAlpha();
        }
    }

    /**
     * See {@link View#getPivotX()}.
     *
     * @param view the {@link View} object
     * @return the view's pivotX property.
     */
    public static float getPivotX(final View view) {
        // View.getPivotX exists only from API 11, so older releases read the pivot through the
        // proxy.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return AnimatorProxy.wrap(view).getPivotX();
        } else {
            return view.getPivotX();
        }
    }

    /**
     * See {@link View#getPivotY()}.
     *
     * @param view the {@link View} object
     * @return the view's pivotY property.
     */
    public static float getPivotY(final View view) {
        // Uses the same HONEYCOMB cut-off as getPivotX, so both pivot axes always come from the
        // same source.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return AnimatorProxy.wrap(view).getPivotY();
        } else {
            return view.getPivotY();
        }
    }

    /**
     * See {@link View#getRotation()}.
     *
     * @param view the {@link View} object
     * @return the view's rotation property.
     */
    public static float getRotation(final View view) {
        // Rotation, rotationX and rotationY all switch at HONEYCOMB, the level that added them to
        // View.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return AnimatorProxy.wrap(view).getRotation();
        } else {
            return view.getRotation();
        }
    }

    /**
     * See {@link View#getRotationX()}.
     *
     * @param view the {@link View} object
     * @return the view's rotationX property.
     */
    public static float getRotationX(final View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return AnimatorProxy.wrap(view).getRotationX();
        } else {
            return view.getRotationX();
        }
    }

    /**
     * See {@link View#getRotationY()}.
     *
     * @param view the {@link View} object
     * @return the view's rotationY property.
     */
    public static float getRotationY(final View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return AnimatorProxy.wrap(view).getRotationY();
        } else {
            return view.getRotationY();
        }
    }

    /**
     * See {@link View#getScaleX()}.
     *
     * @param view the {@link View} object
     * @return the view's scaleX property.
     */
    public static float getScaleX(final View view) {
        // Scale getters and setters share one cut-off, so a value written through this class is
        // read back by the same path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return AnimatorProxy.wrap(view).getScaleX();
        } else {
            return view.getScaleX();
        }
    }

    /**
     * See {@link View#getScaleY()}.
     *
     * @param view the {@link View} object
     * @return the view's scaleY property.
     */
    public static float getScaleY(final View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return AnimatorProxy.wrap(view).getScaleY();
        } else {
            return view.getScaleY();
        }
    }

    /**
     * See {@link View#getScrollX()}.
     *
     * @param view the {@link View} object
     * @return the view's scrollX property.
     */
    public static float getScrollX(final View view) {
        // View.getScrollX returns an int, which is widened to float here to match the other
        // getters.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                ? AnimatorProxy.wrap(view).getScrollX()
                : view.getScrollX();
    }

    /**
     * See {@link View#getScrollY()}.
     *
     * @param view the {@link View} object
     * @return the view's scrollY property.
     */
    public static float getScrollY(final View view) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                ? AnimatorProxy.wrap(view).getScrollY()
                : view.getScrollY();
    }

    /**
     * See {@link View#getTranslationX()}.
     *
     * @param view the {@link View} object
     * @return the view's translationX property.
     */
    public static float getTranslationX(final View view) {
        // Translation is read from the View itself only from API 11; before that it comes from the
        // proxy.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return AnimatorProxy.wrap(view).getTranslationX();
        } else {
            return view.getTranslationX();
        }
    }

    /**
     * See {@link View#getTranslationY()}.
     *
     * @param view the {@link View} object
     * @return the view's translationY property.
     */
    public static float getTranslationY(final View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return AnimatorProxy.wrap(view).getTranslationY();
        } else {
            return view.getTranslationY();
        }
    }

    /**
     * See {@link View#getX()}.
     *
     * @param view the {@link View} object
     * @return the view's x property.
     */
    public static float getX(final View view) {
        // From API 11, View.getX returns left plus translationX; earlier releases get the value
        // from the proxy.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return AnimatorProxy.wrap(view).getX();
        } else {
            return view.getX();
        }
    }

    /**
     * See {@link View#getY()}.
     *
     * @param view the {@link View} object
     * @return the view's y property.
     */
    public static float getY(final View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return AnimatorProxy.wrap(view).getY();
        } else {
            return view.getY();
        }
    }

    /**
     * See {@link View#setAlpha(float)}.
     *
     * @param view the {@link View} object
     * @param alpha The new property value
     */
    public static void setAlpha(final View view, final float alpha) {
        // On API 11 and up the View's own alpha changes; below that, only the proxy receives the
        // value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AnimatorProxy.wrap(view).setAlpha(alpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    /**
     * See {@link View#setPivotX(float)}.
     *
     * @param view the {@link View} object
     * @param pivotX The new property value
     */
    public static void setPivotX(final View view, final float pivotX) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AnimatorProxy.wrap(view).setPivotX(pivotX);
        } else {
            view.setPivotX(pivotX);
        }
    }

    /**
     * See {@link View#setPivotY(float)}.
     *
     * @param view the {@link View} object
     * @param pivotY The new property value
     */
    public static void setPivotY(final View view, final float pivotY) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AnimatorProxy.wrap(view).setPivotY(pivotY);
        } else {
            view.setPivotY(pivotY);
        }
    }

    /**
     * See {@link View#setRotation(float)}.
     *
     * @param view the {@link View} object
     * @param rotation The new property value
     */
    public static void setRotation(final View view, final float rotation) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AnimatorProxy.wrap(view).setRotation(rotation);
        } else {
            view.setRotation(rotation);
        }
    }

    /**
     * See {@link View#setRotationX(float)}.
     *
     * @param view the {@link View} object
     * @param rotationX The new property value
     */
    public static void setRotationX(final View view, final float rotationX) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AnimatorProxy.wrap(view).setRotationX(rotationX);
        } else {
            view.setRotationX(rotationX);
        }
    }

    /**
     * See {@link View#setRotationY(float)}.
     *
     * @param view the {@link View} object
     * @param rotationY The new property value
     */
    public static void setRotationY(final View view, final float rotationY) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AnimatorProxy.wrap(view).setRotationY(rotationY);
        } else {
            view.setRotationY(rotationY);
        }
    }

    /**
     * See {@link View#setScaleX(float)}.
     *
     * @param view the {@link View} object
     * @param scaleX The new property value
     */
    public static void setScaleX(final View view, final float scaleX) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AnimatorProxy.wrap(view).setScaleX(scaleX);
        } else {
            view.setScaleX(scaleX);
        }
    }

    /**
     * See {@link View#setScaleY(float)}.
     *
     * @param view the {@link View} object
     * @param scaleY The new property value
     */
    public static void setScaleY(final View view, final float scaleY) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AnimatorProxy.wrap(view).setScaleY(scaleY);
        } else {
            view.setScaleY(scaleY);
        }
    }

    /**
     * See {@link View#setScrollX(int)}.
     *
     * @param view the {@link View} object
     * @param scrollX The new property value
     */
    public static void setScrollX(final View view, final int scrollX) {
        // View.setScrollX exists only from API 14, hence ICE_CREAM_SANDWICH here. On API 11 to 13,
        // getScrollX reads the View while this method writes through the proxy.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            AnimatorProxy.wrap(view).setScrollX(scrollX);
        } else {
            view.setScrollX(scrollX);
        }
    }

    /**
     * See {@link View#setScrollY(int)}.
     *
     * @param view the {@link View} object
     * @param scrollY The new property value
     */
    public static void setScrollY(final View view, final int scrollY) {
        // Same split as setScrollX; on API 11 to 13, getScrollY reads the View while writes go
        // through the proxy.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            AnimatorProxy.wrap(view).setScrollY(scrollY);
        } else {
            view.setScrollY(scrollY);
        }
    }

    /**
     * See {@link View#setTranslationX(float)}.
     *
     * @param view the {@link View} object
     * @param translationX The new property value
     */
    public static void setTranslationX(final View view, final float translationX) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AnimatorProxy.wrap(view).setTranslationX(translationX);
        } else {
            view.setTranslationX(translationX);
        }
    }

    /**
     * See {@link View#setTranslationY(float)}.
     *
     * @param view the {@link View} object
     * @param translationY The new property value
     */
    public static void setTranslationY(final View view, final float translationY) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AnimatorProxy.wrap(view).setTranslationY(translationY);
        } else {
            view.setTranslationY(translationY);
        }
    }

    /**
     * See {@link View#setX(float)}.
     *
     * @param view the {@link View} object
     * @param x The new property value
     */
    public static void setX(final View view, final float x) {
        // setX and setY switch at HONEYCOMB like getX and getY, so reads and writes of position
        // stay on one path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AnimatorProxy.wrap(view).setX(x);
        } else {
            view.setX(x);
        }
    }

    /**
     * See {@link View#setY(float)}.
     *
     * @param view the {@link View} object
     * @param y The new property value
     */
    public static void setY(final View view, final float y) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            AnimatorProxy.wrap(view).setY(y);
        } else {
            view.setY(y);
        }
    }
}
