/*
 * Stand-in for the native game library libgame (the C++ game itself, not built here). Under
 * Robolectric these shadows take the place of every native method that FancyRPG, SDKU9Adapter and
 * SpeechSDKAdapter declare: each call is recorded with its arguments, in order, and logged under
 * the tag "libgame". They are registered in robolectric.properties.
 */
package com.jalravio.FancyRPG;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

public class NativeGame {
	/** What reached native code, in order, as "name(argument, ...)". */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	static void record(String name, Object... arguments) {
		String call = name + "(" + TextUtils.join(", ", arguments) + ")";
		calls.add(call);
		Log.i("libgame", call);
	}

	@Implements(value = FancyRPG.class, isInAndroidSdk = false)
	public static class ShadowFancyRPG extends ShadowActivity {
		@Implementation
		protected void setUpBreakpad(String dumpPath) {
			record("setUpBreakpad", dumpPath);
		}

		@Implementation
		protected static void handleReceiptLocalNotification(String userInfo) {
			record("handleReceiptLocalNotification", userInfo);
		}

		@Implementation
		protected static void handleReceiptRemoteNotification(String userInfo) {
			record("handleReceiptRemoteNotification", userInfo);
		}
	}

	@Implements(value = SDKU9Adapter.class, isInAndroidSdk = false)
	public static class ShadowSDKU9Adapter {
		@Implementation
		protected static void onLogOutSuccess() {
			record("onLogOutSuccess");
		}

		@Implementation
		protected static void onLoginFailure(String errorMsg) {
			record("onLoginFailure", errorMsg);
		}

		@Implementation
		protected static void onLoginSuccess(String token, String uid, String uuid, String channel, String subChannel,
				String plat) {
			record("onLoginSuccess", token, uid, uuid, channel, subChannel, plat);
		}
	}

	@Implements(value = SpeechSDKAdapter.class, isInAndroidSdk = false)
	public static class ShadowSpeechSDKAdapter {
		@Implementation
		protected static void onSpeechRecognizerResult(int resultCode, String result, boolean isLast) {
			record("onSpeechRecognizerResult", resultCode, result, isLast);
		}

		@Implementation
		protected static void onSpeechRecognizerVolumeChanged(int volume) {
			record("onSpeechRecognizerVolumeChanged", volume);
		}
	}
}
