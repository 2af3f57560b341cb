/*
 * Application subclass that enables multidex, hands itself to the shared AppManager as its
 * IApplication, starts Crashlytics through Fabric, and publishes itself as a static instance. It
 * also owns two lazily built, app-wide objects: a Volley request queue and a Google Analytics
 * tracker. getInstance returns null until onCreate has finished.
 */
package com.evdenia.imagesearch;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.example.andy.conf.AppManager;
import com.example.andy.conf.IApplication;
import com.example.andy.conf.IConf;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.evdenia.imagesearch.conf.Conf;

import io.fabric.sdk.android.Fabric;

public class AppController extends MultiDexApplication implements IApplication {

	private static AppController instance;
	private RequestQueue requestQueue;

	public static final String TAG = AppController.class.getSimpleName();

	private Tracker tracker;

	@Override
	public void onCreate() {
		// Runs before super.onCreate, so AppManager receives this object early and can call
		// getConf, which builds a fresh Conf on every call.
		initAppManager();
		super.onCreate();
		Fabric.with(this, new Crashlytics());
		instance = this;
	}

	public static synchronized AppController getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public void initAppManager() {
		AppManager.getInstance().init(getApplicationContext(), this);
	}

	@Override
	public IConf getConf() {
		return new Conf(getApplicationContext());
	}

	/**
	 * Created on the first call and reused afterwards, so every request shares one queue bound to
	 * the application context.
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) also cancels these
		// along with requests added without a tag.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	/**
	 * Does nothing if no request was ever queued, since the queue would not exist yet.
	 */
	public void cancelPendingRequests(Object tag) {
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}

	/**
	 * Synchronized so only one tracker is built; it uses the tracking id from the string resources
	 * and turns on automatic activity reports.
	 */
	synchronized public Tracker getDefaultTracker() {
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			analytics.enableAutoActivityReports(this);
			tracker = analytics.newTracker(getString(R.string.ga_trackingId));
		}
		return tracker;
	}
}
