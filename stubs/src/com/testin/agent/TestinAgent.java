/*
 * Stand-in for the Testin crash-reporting service (not served): it logs its calls.
 */
package com.testin.agent;

import android.content.Context;
import android.util.Log;

public class TestinAgent {
	public static void init(Context context, String appKey, String channel) {
		Log.i("TestinAgent", "init " + appKey + " " + channel);
	}

	public static void setLocalDebug(boolean debug) {
		Log.i("TestinAgent", "local debug " + debug);
	}
}
