// Stand-in for Luban (top.zibin.luban.Luban): compresses each image to a JPEG in the cache folder,
// scaled down (by powers of two) until its longer side is at most 1280 pixels.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final List<String> paths = new ArrayList<>();

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public List<File> get() throws IOException {
        List<File> files = new ArrayList<>();
        for (String path : paths) files.add(compress(path));
        return files;
    }

    /**
     * Every image is compressed here however small, while Luban by default hands back files of 100
     * KB or less unchanged.
     */
    private File compress(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + path);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        bitmap.recycle();
        return file;
    }
}
