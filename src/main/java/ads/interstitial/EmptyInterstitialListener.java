package ads.interstitial;

import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;

public final class EmptyInterstitialListener implements InterstitialListener {
    @Override
    public void onInterstitialLoadSuccess(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onInterstitialLoadFail(MBridgeIds mBridgeIds, String s) {
    }

    @Override
    public void onInterstitialAdClick(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onInterstitialShowFail(MBridgeIds mBridgeIds, String s) {
    }

    @Override
    public void onInterstitialClosed(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onInterstitialShowSuccess(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onInterstitialVideoError(MBridgeIds mBridgeIds, String s) {
    }
}
