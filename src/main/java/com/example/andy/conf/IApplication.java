/*
 * Contract that AppManager.init calls getConf on and whose result it keeps.
 */
package com.example.andy.conf;

public interface IApplication {
	public IConf getConf();

	public void initAppManager();
}
