/*
 * Stand-in for the iFlytek cloud speech recognizer (not served): told when a recognizer is ready.
 */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
