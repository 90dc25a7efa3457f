/*
 * Stand-in for the iFlytek cloud speech recognizer (not served). It has no microphone and no
 * cloud: a session opens and closes here, and whoever plays the cloud hands the open session's
 * listener (openSession) its volumes and results.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {
	private static RecognizerListener session;

	/** Null while no SpeechUtility exists. */
	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		if (SpeechUtility.utility == null) {
			return null;
		}
		SpeechRecognizer recognizer = new SpeechRecognizer();
		listener.onInit(0);
		return recognizer;
	}

	/** The listener of the open session, or null. */
	public static RecognizerListener openSession() {
		return session;
	}

	public boolean setParameter(String key, String value) {
		return true;
	}

	public int startListening(RecognizerListener listener) {
		session = listener;
		listener.onBeginOfSpeech();
		return 0;
	}

	public void stopListening() {
		if (session != null) {
			session.onEndOfSpeech();
			session = null;
		}
	}

	public void cancel() {
		session = null;
	}
}
