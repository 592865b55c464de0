/*
 * Holds the fields that a game card sub-channel adds to the common ones. The parser tests expect
 * the amount list in cents and sorted ascending.
 */
package com.baidu.platformsdk.pay.channel.gamecard;

import java.util.List;

/**
 * A game card sub-channel: its bank, fixed amounts in cents, conversion ratio and card length
 * limits.
 */
public class GameCardChannel {
    public String bankId;
    public List<Long> amountList;
    public double ratio;
    public List<Integer> cardNoLengthLimit;
    public List<Integer> cardPswLengthLimit;
}
