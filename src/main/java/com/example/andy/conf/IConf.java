/*
 * Configuration contract; AppLogger reads isDevMode and getLoggerTag from it on every call.
 */
package com.example.andy.conf;

import java.io.File;

public interface IConf {
	public boolean isDevMode();

	public String getAppFolderNameOnSDCard();

	public String getLoggerTag();

	File getCacheDir();

	File getDownloadDir();
}
