/*
 * Plays the iFlytek cloud for SpeechSDKAdapter. The test feeds the open session's listener volumes
 * and dictation results and checks what reaches native code. JsonParser is then checked on its
 * own.
 */
package com.jalravio.FancyRPG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeechSDKAdapterTest {
	/**
	 * Builds a result with one slot and one candidate. The word goes in unescaped, so it must hold
	 * no quote or backslash.
	 */
	private static RecognizerResult iat(String word) {
		return new RecognizerResult("{\"sn\":1,\"ws\":[{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":\"" + word + "\"}]}]}");
	}

	@Test
	public void recognisedSpeechReachesNativeGame() throws Exception {
		FancyRPGTest.start(null, null);
		NativeGame.calls.clear();
		SpeechSDKAdapter.startListening();
		// Before an app key is given, starting opens no session.
		assertNull(SpeechRecognizer.openSession());

		// The GL thread has no looper when it hands over the app key.
		Thread glThread = new Thread(() -> SpeechSDKAdapter.initWithAppKey("5a1b2c3d"));
		glThread.start();
		// join makes sure init has finished before listening starts.
		glThread.join();
		SpeechSDKAdapter.startListening();
		RecognizerListener cloud = SpeechRecognizer.openSession();
		cloud.onVolumeChanged(7);
		cloud.onResult(iat("he"), false);
		// Within one session the results add up: "he" then "llo" give "hello", marked last, with
		// result code 1 each time.
		cloud.onResult(iat("llo"), true);
		SpeechSDKAdapter.stopListening();
		assertNull(SpeechRecognizer.openSession());

		// Sessions that end in a cancel or an error leave no words to the next one.
		SpeechSDKAdapter.startListening();
		SpeechRecognizer.openSession().onResult(iat("天"), false);
		SpeechSDKAdapter.cancelListening();
		assertNull(SpeechRecognizer.openSession());
		SpeechSDKAdapter.startListening();
		SpeechRecognizer.openSession().onResult(iat("气"), false);
		SpeechRecognizer.openSession().onError(new SpeechError());
		// onError leaves the session open, so this start replaces it, and "好" arrives alone,
		// without "气".
		SpeechSDKAdapter.startListening();
		SpeechRecognizer.openSession().onResult(iat("好"), true);
		assertEquals(Arrays.asList("onSpeechRecognizerVolumeChanged(7)", "onSpeechRecognizerResult(1, he, false)",
				"onSpeechRecognizerResult(1, hello, true)", "onSpeechRecognizerResult(1, 天, false)",
				"onSpeechRecognizerResult(1, 气, false)", "onSpeechRecognizerResult(1, 好, true)"), NativeGame.calls);
	}

	@Test
	public void parseIatResultTakesEachSlotsFirstCandidate() {
		// Only each slot's first candidate counts: "今天" and "天气" are joined, and "金天" is dropped.
		assertEquals("今天天气", JsonParser.parseIatResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":\"今天\"},"
				+ "{\"w\":\"金天\"}]},{\"cw\":[{\"w\":\"天气\"}]}]}"));
		assertEquals("", JsonParser.parseIatResult("not json"));
		// The empty cw fails at getJSONObject(0), and the words read before it, "今天", are kept.
		assertEquals("今天", JsonParser.parseIatResult("{\"ws\":[{\"cw\":[{\"w\":\"今天\"}]},{\"cw\":[]}]}"));
	}
}
