/*
 * Wraps a speech recognizer for the native game: initWithAppKey sets up the speech utility once,
 * startListening creates and configures the recognizer lazily and starts a session, and the shared
 * listener passes volume and text to native code on the GL thread. Recognized text accumulates in
 * mResultText across partial results, so each callback sends the whole text so far; the buffer is
 * reset on the last result, on error and on cancel.
 */
package com.jalravio.FancyRPG;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SpeechSDKAdapter {
	public static final String TAG = "";
	private static SpeechRecognizer mIat;
	protected static Context mContext = null;
	protected static Cocos2dxGLSurfaceView mGLSurfaceView = null;
	protected static String mAppKey = null;

	private static int resultCode = 0;
	/**
	 * The queued runnable reads this field when it runs, not the value passed to onVolumeChanged.
	 */
	static int mVolume = 0;
	static String mResultText = "";
	
	public static void initialize(Context context) {
		mContext = context;
		mGLSurfaceView = Cocos2dxGLSurfaceView.getInstance();
	}

	private static InitListener mInitListener = new InitListener() {
		public void onInit(int code) {
			Log.d(TAG, "init code:");
		}
	};
	
	public static native void onSpeechRecognizerResult(int resultCode, String result, boolean isLast);
	public static native void onSpeechRecognizerVolumeChanged(int volume);

	/**
	 * Only the first call takes effect, since mAppKey then stays set and later keys are ignored;
	 * that call prepares a Looper for the calling thread before creating the utility.
	 */
	public static void initWithAppKey(String appKey) {
		if (mAppKey == null) {
			mAppKey = appKey;
			Looper.prepare();
			SpeechUtility.createUtility(mContext, "appid=" + mAppKey);
		}
	}
	
	private static RecognizerListener recognizerListener = new RecognizerListener() {
		
		@Override
		public void onVolumeChanged(int volume) {
			//语音识别实时返回音量大小
			mVolume = volume;
			mGLSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					onSpeechRecognizerVolumeChanged(mVolume);
				}
			});
		}
		
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			Log.d(TAG, results.getResultString());

			// Example: partial texts "hel" and then "lo" with isLast on the second send "hel" and
			// then "hello", and the buffer is empty afterwards.
			String text = JsonParser.parseIatResult(results.getResultString());
			mResultText += text;
			final String resultText = mResultText;
			
			if (isLast) {
				// The buffer is cleared here, on the thread that fills it, once the last result
				// has been taken.
				mResultText = "";
				mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						// Result code is always 1.
						onSpeechRecognizerResult(1, resultText, true);
					}
				});
			}
			else {
				mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						onSpeechRecognizerResult(1, resultText, false);
					}
				});
			}
		}
		
		@Override
		public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
		}
		
		@Override
		public void onError(SpeechError error) {
			mResultText = "";
		}
		
		@Override
		public void onEndOfSpeech() {
		}
		
		@Override
		public void onBeginOfSpeech() {
		}
	};

	public static void startListening() {
		if (mIat == null) {
			mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);

			// If creation fails, mIat stays null and the next call tries again.
			if (mIat == null) {
				return;
			}

			mIat.setParameter("domain", "iat");
			// 设置语言
			mIat.setParameter("language", "zh_cn");
			// 设置语言区域
			mIat.setParameter("accent", "mandarin");
		}
		
		// Every session uses the same listener object, so all results share the one static buffer.
		mIat.startListening(recognizerListener);
	}
	
	public static void stopListening() {
		if (mIat != null) {
			mIat.stopListening();
		}
	}
	
	public static void cancelListening() {
		if (mIat != null) {
			// Cancelling drops any partial text so the next session starts empty; stopListening
			// leaves the buffer as it is.
			mIat.cancel();
			mResultText = "";
		}
	}
}
