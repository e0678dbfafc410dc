// Stand-in for YImagePicker (com.ypx.imagepicker.ImagePicker): pick() hands on to Android's document
// picker (ACTION_GET_CONTENT, several at once when allowed) through a headless fragment, copies each
// picked image of an allowed type into the cache folder and reports the earlier picks plus the new
// ones, up to the maximum; preview() shows one picked image full screen. Only the members the app
// calls.
package com.ypx.imagepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

public class ImagePicker {

    public interface OnImagePickCompleteListener {
        void onImagePickComplete(ArrayList<ImageItem> items);
    }

    /**
     * The presenter is ignored in this stub; the real picker uses it to load images and draw its
     * own picking screen.
     */
    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder();
    }

    /** Shows the picked image at position full screen; closing it reports the list unchanged. */
    public static void preview(Activity activity, IPickerPresenter presenter, ArrayList<ImageItem> items, int position,
                               OnImagePickCompleteListener listener) {
        // Only the image at position is shown, with no paging to the other items as in the real
        // preview.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setBackgroundColor(Color.BLACK);
        image.setImageBitmap(BitmapFactory.decodeFile(items.get(position).path));
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onImagePickComplete(items);
        });
        dialog.show();
    }

    public static class MultiPickerBuilder {
        int maxCount = 9;
        Set<MimeType> mimeTypes = MimeType.ofImage();
        ArrayList<ImageItem> lastImageList = new ArrayList<>();

        public MultiPickerBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * This setter, like setPreview, setOriginal, setSelectMode, setMaxVideoDuration and
         * setShieldList below, changes nothing in this stub, while the real picker applies each of
         * them to its own picking screen.
         */
        public MultiPickerBuilder setColumnCount(int columnCount) {
            return this;
        }

        public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
            this.mimeTypes = EnumSet.copyOf(mimeTypes);
            return this;
        }

        public MultiPickerBuilder filterMimeTypes(MimeType... filter) {
            mimeTypes.removeAll(EnumSet.of(filter[0], filter));
            return this;
        }

        public MultiPickerBuilder setPreview(boolean preview) {
            return this;
        }

        public MultiPickerBuilder setOriginal(boolean original) {
            return this;
        }

        public MultiPickerBuilder setSelectMode(int selectMode) {
            return this;
        }

        public MultiPickerBuilder setMaxVideoDuration(long duration) {
            return this;
        }

        public MultiPickerBuilder setLastImageList(ArrayList<ImageItem> lastImageList) {
            if (lastImageList != null) this.lastImageList = new ArrayList<>(lastImageList);
            return this;
        }

        public MultiPickerBuilder setShieldList(ArrayList<ImageItem> shieldList) {
            return this;
        }

        public void pick(Activity activity, OnImagePickCompleteListener listener) {
            PickFragment fragment = new PickFragment();
            fragment.builder = this;
            fragment.listener = listener;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "ImagePicker").commitNow();
        }
    }

    public static class PickFragment extends Fragment {
        private static final int REQUEST = 0x7A1;
        MultiPickerBuilder builder;
        OnImagePickCompleteListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            ArrayList<String> mimes = new ArrayList<>();
            for (MimeType type : builder.mimeTypes) mimes.add(type.mime);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimes.toArray(new String[0]))
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.maxCount - builder.lastImageList.size() > 1);
            startActivityForResult(intent, REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commit();
            if (requestCode != REQUEST || resultCode != Activity.RESULT_OK || data == null) return;
            ArrayList<Uri> uris = new ArrayList<>();
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<ImageItem> items = new ArrayList<>(builder.lastImageList);
            ContentResolver resolver = requireContext().getContentResolver();
            for (Uri uri : uris) {
                // Picks past maxCount are dropped without notice here, while the real picker stops
                // the selection at the limit on its screen.
                if (items.size() >= builder.maxCount) break;
                String mime = resolver.getType(uri);
                boolean allowed = false;
                for (MimeType type : builder.mimeTypes) allowed |= type.mime.equals(mime);
                if (!allowed) continue;
                File file = new File(requireContext().getCacheDir(), "picked_" + System.nanoTime());
                try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (IOException | NullPointerException e) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.path = file.getAbsolutePath();
                item.mimeType = mime;
                items.add(item);
            }
            if (listener != null) listener.onImagePickComplete(items);
        }
    }
}
