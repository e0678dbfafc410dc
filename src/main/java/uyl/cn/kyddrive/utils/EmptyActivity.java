/*
 * Routed at /app/EmptyActivity. It sets no layout and finishes inside onCreate.
 */
package uyl.cn.kyddrive.utils;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 空白页：打开后立即关闭，用于把应用带回前台
 */
@Route(path = "/app/EmptyActivity")
public class EmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
