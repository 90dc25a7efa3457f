/*
 * Stand-in for the iFlytek cloud speech recognizer (not served): one result, as dictation JSON.
 */
package com.iflytek.cloud;

public class RecognizerResult {
	private final String json;

	public RecognizerResult(String json) {
		this.json = json;
	}

	public String getResultString() {
		return json;
	}
}
