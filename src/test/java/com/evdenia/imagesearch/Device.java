package com.evdenia.imagesearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import com.evdenia.imagesearch.data.database.ImageSearchContract;
import com.evdenia.imagesearch.data.database.ImageSearchProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.EnginesStandIn;

/**
 * The host's part in the start and the tests: the engines' stand-in on the port that the build
 * points the app's HTTP and HTTPS at, the main looper, and starting activities as a device does.
 */
public final class Device {
	private static EnginesStandIn engines;
	private static final Map<Activity, ActivityController<? extends Activity>> started = new WeakHashMap<>();
	private static final List<Cursor> appCursors = new CopyOnWriteArrayList<>();

	/** Starts the engines' stand-in once; its TLS context is made here, inside Robolectric. */
	public static synchronized EnginesStandIn engines() throws Exception {
		if (engines == null) {
			engines = EnginesStandIn.start(Integer.getInteger("http.proxyPort"), EnginesStandIn.serverContext(
					System.getProperty("javax.net.ssl.trustStore"), System.getProperty("javax.net.ssl.trustStorePassword")));
		}
		return engines;
	}

	/** Stops the stand-in, so that the engines are not there. */
	public static synchronized void stopEngines() throws Exception {
		if (engines != null) {
			engines.stop();
			engines = null;
		}
	}

	/** Runs the main looper until the condition holds: background tasks run on real threads. */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Starts the app's launcher activity as the launcher does. */
	public static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts the activity that the given one asked for last, its intent parceled as on a device. */
	public static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity was started");
		}
		return start(parceled(intent));
	}

	/** Hands the result that the finished activity set back to the one that started it, parceled as on a device. */
	public static void result(Activity finished, Activity caller) {
		Intent data = shadowOf(finished).getResultIntent();
		if (data != null) {
			data = parceled(data);
			data.setExtrasClassLoader(finished.getClassLoader());
		}
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), data);
	}

	private static Intent parceled(Intent intent) {
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return copy;
	}

	/** Leaves an activity that launch() or next() started, as the back key does: finished, paused, stopped, destroyed. */
	public static void leave(Activity activity) {
		activity.finish();
		started.remove(activity).pause().stop().destroy();
	}

	/**
	 * From now on, records each cursor that the app's own code gets from its provider, leaving out the ones a test,
	 * a loader or an adapter's filter asks for: those own their cursors.
	 */
	public static void trackCursors() {
		appCursors.clear();
		Robolectric.buildContentProvider(TrackingProvider.class).create(ImageSearchContract.CONTENT_AUTHORITY);
	}

	/** How many of the recorded cursors are still open. */
	public static int openCursors() {
		int open = 0;
		for (Cursor cursor : appCursors) {
			open += cursor.isClosed() ? 0 : 1;
		}
		return open;
	}

	/** The app's provider, noting the cursors whose first caller outside ContentResolver is the app's code. */
	public static class TrackingProvider extends ImageSearchProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
			StackTraceElement[] stack = new Throwable().getStackTrace();
			for (int i = stack.length - 1; i > 0; i--) {
				if (stack[i].getMethodName().equals("performFiltering")) {
					break;
				}
				if (stack[i - 1].getClassName().equals(ContentResolver.class.getName())) {
					String caller = stack[i].getClassName();
					if ((caller.startsWith("com.evdenia.") || caller.startsWith("com.example.andy.")) && !caller.contains("Test")) {
						appCursors.add(cursor);
					}
					break;
				}
			}
			return cursor;
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		intent.setExtrasClassLoader(type.getClassLoader());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		started.put(controller.get(), controller);
		return controller.get();
	}
}
