/*
 * A single shared marker that is put in data when a channel type adds no fields.
 */
package com.baidu.platformsdk.pay.common;

/**
 * The data of a channel that needs nothing beyond the common fields.
 */
public enum DefaultChannelData {
    INSTANCE
}
