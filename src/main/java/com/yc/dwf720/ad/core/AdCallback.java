/*
 * Events an ad display reports, from presentation through clicks to dismissal or failure.
 */
package com.yc.dwf720.ad.core;

public interface AdCallback {

    void onPresent();

    void onClick();

    void onAdSkip();

    void onComplete();

    void onNoAd(AdError error);

    void onDismissed();
}
