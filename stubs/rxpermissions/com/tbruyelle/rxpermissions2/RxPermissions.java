// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissions (not served by any registry): answers each
// permission at once from Android's own permission state (as the platform, here Robolectric, reports it), without
// asking.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> answers = new ArrayList<>();
        for (String permission : permissions) {
            answers.add(new Permission(permission,
                    activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED));
        }
        return Observable.fromIterable(answers);
    }
}
