/*
 * Hands a throwable on to SdkAdapter.printThrowableInfo and adds nothing of its own.
 */
package com.quicksdk.ex;

import com.quicksdk.apiadapter.baidu.SdkAdapter;

public class ExUtils {

	public static void printThrowableInfo(Throwable ex) {
		SdkAdapter.printThrowableInfo(ex);
	}
}
