/*
 * Runs the Duoku SDK's application-level setup when the app process starts, before any activity.
 */
package com.SeltaLix.HelixRush.baidu;

import android.app.Application;

import com.duoku.platform.single.DKPlatform;

public class UnityApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		DKPlatform.getInstance().invokeBDInitApplication(this);
	}
}
