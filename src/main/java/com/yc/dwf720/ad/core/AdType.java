/*
 * The four ad kinds that showAd takes and that sendLog prints into each log line.
 */
package com.yc.dwf720.ad.core;

public enum AdType {
    VIDEO_REWARD, FEED, VIDEO, INSTER
}
