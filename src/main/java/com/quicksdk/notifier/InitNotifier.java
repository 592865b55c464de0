/*
 * Receives the outcome of the init flow: success, or a message and a trace.
 */
package com.quicksdk.notifier;

public interface InitNotifier {

	void onSuccess();

	void onFailed(String message, String trace);
}
