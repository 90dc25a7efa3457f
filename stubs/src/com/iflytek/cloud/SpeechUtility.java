/*
 * Stand-in for the iFlytek cloud speech recognizer (not served): the utility that an app creates
 * with its app id before any recognizer.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	static SpeechUtility utility;

	public static SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility();
		return utility;
	}
}
