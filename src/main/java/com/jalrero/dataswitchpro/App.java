/*
 * Stores the running application in a static field so static helpers can reach a Context.
 */
package com.jalrero.dataswitchpro;

import android.app.Application;

public class App extends Application {
	
	/**
	 * Null until onCreate runs.
	 */
	public static App instance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
