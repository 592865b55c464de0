/*
 * Converts yuan to whole cents.
 */
package com.baidu.platformsdk.pay.common;

public class AmountUtil {

    /**
     * Converts an amount in yuan, as the channel list gives it, to cents, rounded.
     */
    public static long convertAmount(double yuan) {
        // 0.29 yuan gives 28.999999999999996 before rounding, so Math.round, not a cast, is what
        // yields 29.
        return Math.round(yuan * 100);
    }
}
