package com.quicksdk.notifier;

/**
 * Same calls as LoginNotifier, so that the login check can answer either.
 */
public interface SwitchAccountNotifier extends LoginNotifier {
}
