/*
 * Ad networks a queue can name; UNDEFINED stands for none active.
 */
package com.jalvenex.AppSerenityCocos2dxj;

public enum AdNetwork {
    UNDEFINED,
    ADMOB,
    APPLOVIN,
    CHARTBOOST,
    FACEBOOK,
    UNITY_ADS
}
