/*
 * Keeps one process-wide instance holding the Android context, the application object, its
 * configuration and two UI helper objects. Every field stays null until init runs, so init must
 * come before any getter. init asks the application for its configuration once and keeps it, so
 * later changes to what getConf returns are not seen here.
 */
package com.example.andy.conf;

import android.content.Context;

import com.example.andy.ui.AppProgressBarHelper;
import com.example.andy.ui.AppUIMessageHelper;

public class AppManager {

	private static AppManager instance;
	Context context;
	private IApplication application;
	private IConf conf;
	private AppProgressBarHelper progressBarHelper;
	private AppUIMessageHelper uiMessageHelper;

	private AppManager() {
	}

	/**
	 * Creates the instance on first call and returns that same object on every later call.
	 */
	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}

		return instance;
	}

	public void init(final Context context, final IApplication application) {
		this.context = context;
		this.application = application;
		conf = application.getConf();
		progressBarHelper = new AppProgressBarHelper();
		uiMessageHelper = new AppUIMessageHelper();
	}

	public IConf getiConf() {
		return conf;
	}

	public IApplication getiApplication() {
		return this.application;
	}

	public AppProgressBarHelper getAppProgressBarHelper() {
		return progressBarHelper;
	}

	public AppUIMessageHelper getAppUIMessageHelper() {
		return uiMessageHelper;
	}
}
