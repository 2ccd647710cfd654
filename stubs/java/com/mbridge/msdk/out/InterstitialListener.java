// Stand-in for Mintegral (com.mbridge.msdk.oversea): InterstitialListener.
package com.mbridge.msdk.out;

public interface InterstitialListener {
    void onInterstitialLoadSuccess(MBridgeIds ids);

    void onInterstitialLoadFail(MBridgeIds ids, String message);

    void onInterstitialAdClick(MBridgeIds ids);

    void onInterstitialShowFail(MBridgeIds ids, String message);

    void onInterstitialClosed(MBridgeIds ids);

    void onInterstitialShowSuccess(MBridgeIds ids);

    void onInterstitialVideoError(MBridgeIds ids, String message);
}
