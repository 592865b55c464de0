/*
 * Names the five flows that errors are reported under.
 */
package com.quicksdk.ex;

/**
 * The flow in which an error was caught.
 */
public enum ExNode {
	INIT, LOGIN, LOGOUT, PAY, EXIT
}
