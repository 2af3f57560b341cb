/*
 * Static logging helpers that return at once unless the configuration reports dev mode. They read
 * that configuration through AppManager, so AppManager.init must have run first or getiConf
 * returns null and the call throws NullPointerException.
 */
package com.example.andy.logging;

import android.content.Context;
import android.widget.Toast;

import com.example.andy.conf.AppManager;

public class AppLogger {

	public static void log(String className, String msg) {
		if (AppManager.getInstance().getiConf().isDevMode() == false) {
			return;
		}

		String text = AppManager.getInstance().getiConf().getLoggerTag()
				+ " : " + className + ":>" + msg;
	}

	public static void logAlert(Context context, String className, String msg) {
		if (AppManager.getInstance().getiConf().isDevMode() == false) {
			return;
		}

		String text = AppManager.getInstance().getiConf().getLoggerTag()
				+ " : " + msg;
		// The toast shows only the tag and the message; className does not appear in it.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
