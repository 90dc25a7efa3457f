/*
 * Stand-in for the DragonSDK channel SDK (a sign-in and billing service, not served): its log and
 * the loading of its settings, the asset dragonsdk.properties.
 */
package com.brinevia.sdk;

import android.content.Context;
import android.util.Log;

import com.brinevia.sdk.pojo.InitParam;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Util {
	public static final String TAG = "DragonSDK";
	private static boolean logging;

	public static void setlog(boolean on) {
		logging = on;
	}

	public static void log(String message) {
		if (logging) {
			Log.d(TAG, message);
		}
	}

	public static void loadInitParams(Context context, InitParam initParam) throws IOException {
		Properties settings = new Properties();
		try (InputStream in = context.getAssets().open("dragonsdk.properties")) {
			settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		initParam.channel = settings.getProperty("channel");
		initParam.subChannel = settings.getProperty("subChannel");
	}
}
