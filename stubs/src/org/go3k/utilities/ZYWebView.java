/*
 * Stand-in for the web view helper (not served): it keeps the activity it is given.
 */
package org.go3k.utilities;

import android.app.Activity;

public class ZYWebView {
	static Activity activity;

	public static void setActivity(Activity activity) {
		ZYWebView.activity = activity;
	}
}
