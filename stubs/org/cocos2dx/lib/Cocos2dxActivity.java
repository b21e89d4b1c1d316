/*
 * Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib), which no
 * registry serves: a plain Activity with the member that IamMT calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	private String packageName;

	/**
	 * This stub only stores the name; the engine's activity also passes the app's paths to native
	 * code.
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
