/*
 * Sets up the process-wide Universal Image Loader once and builds image helpers on top of it.
 * Images shown in views go through displayImage, which reports to a listener. Files to keep are
 * stored in StorageManager's download directory under names from getFileName. Each download first
 * checks that directory, then copies from the loader's disk cache, and only then loads the image
 * through the loader. Network and synchronous loads block, so those methods must run off the main
 * thread.
 */
package com.example.andy.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.andy.R;
import com.example.andy.network.asynctask.AsyncTaskResponce;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtilityManager {
	private static ImageUtilityManager instance;
	private DisplayImageOptions displayImageOptions;
	private ImageLoaderConfiguration imageLoaderConfig;
	private ImageLoader imageLoader;
	Context context;

	/**
	 * The context passed on the first call is kept for the life of the instance; later calls
	 * ignore their argument.
	 */
	public static ImageUtilityManager getInstance(final Context context) {
		if (instance == null) {
			instance = new ImageUtilityManager(context);
		}

		return instance;
	}

	private ImageUtilityManager(final Context context) {
		this.context = context;
		// Every displayImage call uses these options: placeholder and failure drawables, memory
		// and disk caching, EXIF orientation, RGB_565 bitmaps at two bytes a pixel instead of
		// four, and a 500 ms fade-in.
		this.displayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.downloading_place_image) // resource
				.showImageForEmptyUri(R.drawable.downloading_place_image) // resource
				.showImageOnFail(R.drawable.downloading_error_image) // resource
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(500)).build();

		// Three loader threads below normal priority take tasks in FIFO order. Disk copies go to
		// the StorageManager cache directory under hash-code names and are reduced to at most 480
		// by 320 pixels before saving.
		this.imageLoaderConfig = new ImageLoaderConfiguration.Builder(
				this.context)
				.defaultDisplayImageOptions(this.displayImageOptions)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
				.diskCache(
						new UnlimitedDiscCache(StorageManager.getInstance()
								.getCacheDirectory()))
				// 50 Mb
				.diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.diskCacheExtraOptions(480, 320, null)
				.imageDownloader(new BaseImageDownloader(this.context))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();

		// ImageLoader is a library singleton, so this init configures the one loader shared by the
		// whole process.
		this.imageLoader = ImageLoader.getInstance();
		this.imageLoader.init(this.imageLoaderConfig);
	}

	public DisplayImageOptions getDisplayImageOptions() {
		return displayImageOptions;
	}

	public ImageLoaderConfiguration getImageLoaderConfig() {
		return imageLoaderConfig;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Makes a blocking HTTP request; any status other than 200 and any IOException give null, and
	 * so does a body that BitmapFactory cannot decode.
	 */
	public Bitmap getBitmapFromURL(String imagePath) {
		try {
			URL url = new URL(imagePath);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();

			int responseCode = connection.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = connection.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				connection.disconnect();
				return bitmap;
			}
			connection.disconnect();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Scales each axis on its own, so the aspect ratio is not kept: a 200x100 bitmap with
	 * newHeight 50 and newWidth 50 gets scale 0.25 by 0.5 and comes out 50x50. Height comes before
	 * width in the parameters.
	 */
	public Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		// create a matrix for the manipulation
		Matrix matrix = new Matrix();

		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		// recreate the new Bitmap

		return Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, false);
	}

	/**
	 * Shows the progress bar when loading starts and hides it on failure or success before calling
	 * the listener. Neither progressBar nor listener is null-checked.
	 */
	public void displayImage(String imageUri, ImageView view,
			ProgressBar progressBar, OnImageDisplayListener listener) {
		this.getImageLoader().displayImage(imageUri, view,
				getDisplayImageOptions(), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String loadingUri, View loadingView) {
						progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String loadingUri, View loadingView,
							FailReason failReason) {
						String message = null;
						// Turns each library failure kind into a short message; any other kind
						// leaves the message null, and the listener receives it that way.
						switch (failReason.getType()) {
						case IO_ERROR:
							message = "Input/Output error";
							break;
						case DECODING_ERROR:
							message = "Image can't be decoded";
							break;
						case NETWORK_DENIED:
							message = "Downloads are denied";
							break;
						case OUT_OF_MEMORY:
							message = "Out Of Memory error";
							break;
						case UNKNOWN:
							message = "Unknown error";
							break;
						default:
							message = null;
						}

						progressBar.setVisibility(View.GONE);

						listener.onComplete(false, message, view, imageUri);
					}

					@Override
					public void onLoadingComplete(String loadingUri, View loadingView,
							Bitmap loadedImage) {
						progressBar.setVisibility(View.GONE);

						listener.onComplete(true, "Success", view, imageUri);
					}
				});
	}

	/**
	 * Decodes at ARGB_8888, four bytes a pixel, so a 480x320 image needs about 600 KB. It returns
	 * null when the download or the decode fails.
	 */
	public Bitmap downloadImageBitmap(final String imageUri,
			final String fileName) {
		Bitmap bitmap = null;

		File destFile = this.downloadImage(imageUri, fileName);

		if (destFile != null && destFile.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			bitmap = BitmapFactory.decodeFile(destFile.getPath(), options);
		}

		return bitmap;
	}

	/**
	 * An existing file with the derived name is returned as is without touching the network, so
	 * the download directory acts as a lasting cache until the file is deleted.
	 */
	public File downloadImage(final String imageUri, final String fileName) {
		String fileNameInternal = this.getFileName(imageUri, fileName);

		File cacheFile = new File(StorageManager.getInstance()
				.getDownloadDirectory(), fileNameInternal);

		if (!cacheFile.exists()) {

			return this.downloadImage(imageUri, cacheFile);
		}

		return cacheFile;
	}

	/**
	 * Copies the loader's disk-cache file byte for byte when one exists. Otherwise it loads the
	 * image synchronously through the loader and saves it as JPEG at quality 40. Any exception is
	 * caught and gives null.
	 */
	public File downloadImage(final String imageUri, final File destFile) {
		File fileResult = null;
		InputStream in;
		try {
			File file = ImageUtilityManager.getInstance(this.context)
					.getImageLoader().getDiscCache().get(imageUri);

			if (file != null && file.exists()) {
				in = new FileInputStream(file);

				try {
					OutputStream os = new FileOutputStream(destFile);
					try {
						IoUtils.copyStream(in, os, null);
					} finally {
						os.close();
					}
				} finally {
					in.close();
				}

				fileResult = destFile;

			} else {

				Bitmap imageResult = ImageLoader.getInstance().loadImageSync(
						imageUri);

				if (imageResult != null) {
					ByteArrayOutputStream stream = new ByteArrayOutputStream();

					// The JPEG is built in memory before destFile is created, so a null load
					// result leaves no file behind.
					imageResult.compress(Bitmap.CompressFormat.JPEG, 40,
							stream);
					destFile.createNewFile();

					FileOutputStream fo = new FileOutputStream(destFile);
					try {
						fo.write(stream.toByteArray());
					} finally {
						fo.close();
					}

					fileResult = destFile;
				}
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return fileResult;
	}

	/**
	 * getFileName mixes each URL's hash into the name, so the two URLs get different files even
	 * with one baseFileName. The fallback runs only when the first try gives null or no file. A
	 * null URL throws NullPointerException in getFileName, which nothing here catches.
	 */
	public File getFileByUrlPriority(String higherPriorityURL,
			String lowerPriorityURL, String baseFileName) {
		File file = this.downloadImage(higherPriorityURL, baseFileName);

		if (file == null || !file.exists()) {
			file = this.downloadImage(lowerPriorityURL, baseFileName);
		}

		return file;
	}

	/**
	 * Same lookup as downloadImage(String, String), but the outcome is wrapped: a failed download
	 * gives a response whose result is null, never a null response.
	 */
	public AsyncTaskResponce<Uri> getImageThumbFileUri(String imageUri,
			String baseFileName) {
		AsyncTaskResponce<Uri> responce = new AsyncTaskResponce<Uri>();
		String fileNameInternal = this.getFileName(imageUri, baseFileName);
		File cacheFile = new File(StorageManager.getInstance()
				.getDownloadDirectory(), fileNameInternal);

		if (cacheFile.exists()) {
			responce.setResultObject(Uri.fromFile(cacheFile));
		} else {
			File file = this.downloadImage(imageUri, cacheFile);
			if (file != null) {
				responce.setResultObject(Uri.fromFile(file));
			} else {
				responce.setResultObject(null);
			}
		}

		return responce;
	}

	/**
	 * The name's String.hashCode, which can be negative, goes into the file name: base "img" and a
	 * URL hashing to -42 give "img_-42.png". Equal URLs always map to the same name, and different
	 * URLs with equal hashes share one.
	 */
	public String getFileName(String name, String baseFileName) {
		return baseFileName + "_" + String.valueOf(name.hashCode()) + ".png";
	}

	/**
	 * Callback for displayImage; errorMessage is "Success" on success and may be null on failure.
	 */
	public interface OnImageDisplayListener {
		public abstract void onComplete(boolean isSuccess, String errorMessage,
				ImageView imageView, String imageUri);
	}
}
