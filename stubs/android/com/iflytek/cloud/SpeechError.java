/*
 * Stand-in for SpeechError of the iFlytek speech SDK (com.iflytek.cloud), written from the app's
 * callers: the error a synthesis may end with. The stand-in synthesizer never fails.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
