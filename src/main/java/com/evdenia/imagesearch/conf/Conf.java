/*
 * Supplies the configuration that AppManager reads: dev mode is off, the logger tag is fixed, and
 * it gives the image cache and download folders. Both folders sit under the same cache root.
 */
package com.evdenia.imagesearch.conf;

import android.content.Context;
import android.os.Environment;

import com.example.andy.conf.IConf;
import com.example.andy.logging.AppLogger;

import java.io.File;

public class Conf implements IConf {

	private final String logTag = getClass().getSimpleName();
	private File storageDir = Environment.getExternalStorageDirectory();
	private Context context;

	public Conf(Context context) {
		this.context = context;
	}

	@Override
	public boolean isDevMode() {
		return false;
	}

	@Override
	public String getLoggerTag() {
		return "MTKDebug";
	}

	@Override
	public File getCacheDir() {
		// getExternalCacheDir returns null when shared storage is unavailable; in that case the
		// internal app cache is used instead.
		File imageLoaderDiskCacheDir = context.getExternalCacheDir();
		if (imageLoaderDiskCacheDir == null) {
			AppLogger.log(logTag, "Can't find External Cache Dir, switching to application specific cache directory");
			imageLoaderDiskCacheDir = context.getCacheDir();
		}
		File cacheDir = new File(imageLoaderDiskCacheDir, "ImageSearch_Cache_Images");
		// Creates the folder and any missing parents and leaves an existing folder unchanged, so
		// repeated calls return the same path.
		cacheDir.mkdirs();
		return cacheDir;
	}

	@Override
	public File getDownloadDir() {
		File downloadDir;
		File defaultStorageDir = context.getExternalCacheDir();
		if (defaultStorageDir == null) {
			AppLogger.log(logTag, "Can't find External Cache Dir, switching to application specific cache directory");
			defaultStorageDir = context.getCacheDir();
		}
		// A sibling of the image cache folder under the same root, so downloads live in app cache
		// space rather than a public folder.
		downloadDir = new File(defaultStorageDir, "ImageSearch_Downloads");
		downloadDir.mkdirs();
		return downloadDir;
	}

	@Override
	public String getAppFolderNameOnSDCard() {
		return "NewImageSearch";
	}

}
