/*
 * Stand-in for the iFlytek cloud speech recognizer (not served): an error of a session.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
