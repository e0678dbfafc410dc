package uyl.cn.kyddrive;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * Robolectric standing in for the device: ARouter finds its route tables by scanning the APK's dex files, which a JVM
 * has not; this scans the class path for the same package instead (registered in robolectric.properties).
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        Enumeration<URL> dirs = ShadowClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            if (!"file".equals(dir.getProtocol())) continue;
            String[] files = new File(dir.toURI()).list();
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith(".class")) names.add(packageName + "." + file.substring(0, file.length() - 6));
            }
        }
        return names;
    }
}
