/*
 * AdSourceTypeResolver returns only REWARD_VIDEO, DRAW or OTHER.
 */
package com.polestar.core.adcore.global;

public enum AdSourceType {
    SPLASH,
    REWARD_VIDEO,
    DRAW,
    OTHER
}
