/*
 * Holds one parsed sub-channel entry: the fields every channel type shares, plus a typed data
 * part. channelType records the outer channel the entry came from, as the parser test's AliPay
 * entries show.
 */
package com.baidu.platformsdk.pay.channel;

import java.util.List;

/**
 * One sub-channel; amounts are in cents. data holds what its channel type adds.
 */
public class ChannelConfig<T> {
    public String id;
    public String name;
    public String payId;
    public String payType;
    public long minAmount;
    public long maxAmount;
    public int queryTime;
    public String hintText;
    public List<Long> amountList;
    public String channelType;
    public T data;
}
