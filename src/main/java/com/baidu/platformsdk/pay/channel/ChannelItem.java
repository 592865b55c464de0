/*
 * Holds one outer payment channel as the parser builds it: its own display fields and the
 * sub-channel entries listed under it.
 */
package com.baidu.platformsdk.pay.channel;

import java.util.List;

/**
 * One payment channel of the list, with its sub-channels.
 */
public class ChannelItem {
    /** the outer channel ID, such as "AliPay" */
    public String type;
    public String name;
    public String specialOfferDesc;
    public int actionType;
    public List<? extends ChannelConfig<?>> channels;
}
