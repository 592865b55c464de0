/*
 * Holds the fields that a recharge card sub-channel adds to the common ones. Its amounts and
 * length limits arrive sorted ascending.
 */
package com.baidu.platformsdk.pay.channel.rechargecard;

import java.util.List;

/**
 * A recharge card sub-channel: its bank, fixed amounts in cents and card length limits.
 */
public class RechargeCardChannel {
    public String bankId;
    public List<Long> amountList;
    public List<Integer> cardNoLengthLimit;
    public List<Integer> cardPswLengthLimit;
}
