/*
 * Holds two values of any types together; both fields are final and are set once, by the
 * constructor.
 */
package com.baidu.platformsdk.common;

/**
 * Two values carried together.
 */
public class ValuePair<F, S> {
    public final F first;
    public final S second;

    public ValuePair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
