/*
 * Opens an asset by its path through the application context's AssetManager and returns its
 * descriptor; openFd throws IOException when the asset cannot be opened.
 */
package com.bririra.order.utils.voiceplay;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class FileUtils {

	public static AssetFileDescriptor getAssetFileDescription(Context context , String filePath) throws  IOException {
		return context.getApplicationContext().getAssets().openFd(filePath);
	}
}
