/*
 * Turns a recording status code into a short toast: 1000 and 1003 get fixed texts, and any other
 * code is shown after a generic error prefix.
 */
package com.bririra.ylmm.message.view.record;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 录音出错时的提示
 */
public class HandleResponseCode {

    /**
     * 1000: the microphone is refused; 1003: the file could not be prepared.
     */
    public static void onHandle(Context context, int status, boolean showToastInCenter) {
        String msg;
        switch (status) {
            case 1000:
                msg = "录音权限被禁止，请到设置中开启";
                break;
            case 1003:
                msg = "录音失败，请重试";
                break;
            default:
                msg = "录音出错：" + status;
                break;
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Centering is optional; both calls in RecordVoiceButton pass false and keep the toast's
        // default position.
        if (showToastInCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
