// Stand-in for the ad-manager library's AdConfig (com.hm.admanagerx, not served): one placement's
// settings, with the fields the app reads; there is no ad server, so nothing here loads an ad.
package com.hm.admanagerx;

import com.google.android.gms.ads.AdSize;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Holds one placement's settings in plain fields with fixed defaults. Only fetchAdConfigFromRemote
 * reads elsewhere: it sets adShow from remote config, and only when the string under the given
 * name is non-empty. So "yes" gives true, "0" gives false, and an absent key keeps true.
 */
public class AdConfig {
    private String adType;
    private Object adId = "";
    private boolean adShow = true;
    private boolean showLoadingBeforeAd = true;
    private boolean appOpenAdAppLevel;
    private boolean adLoadAgain;
    private long fullScreenAdCount;
    private long fullScreenAdLoadOnCount;
    private long fullScreenAdSessionCount;
    private long beforeAdLoadingTimeInMs = 1000L;
    private int nativeAdLayout;
    private int bannerAdLoadingLayout;
    private int fullScreenAdLoadingLayout;
    private AdSize bannerAdSize;

    public AdConfig(String adType) {
        this.adType = adType;
    }

    /** A remote-config value stored under the placement's name switches the placement on or off. */
    public AdConfig fetchAdConfigFromRemote(String name) {
        FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
        if (!remote.getString(name).isEmpty()) adShow = remote.getBoolean(name);
        return this;
    }

    public String getAdType() { return adType; }
    public void setAdType(String adType) { this.adType = adType; }
    public Object getAdId() { return adId; }
    public void setAdId(Object adId) { this.adId = adId; }
    public boolean isAdShow() { return adShow; }
    public void setAdShow(boolean adShow) { this.adShow = adShow; }
    public boolean isShowLoadingBeforeAd() { return showLoadingBeforeAd; }
    public void setShowLoadingBeforeAd(boolean value) { this.showLoadingBeforeAd = value; }
    public boolean isAppOpenAdAppLevel() { return appOpenAdAppLevel; }
    public void setAppOpenAdAppLevel(boolean value) { this.appOpenAdAppLevel = value; }
    public boolean isAdLoadAgain() { return adLoadAgain; }
    public void setAdLoadAgain(boolean value) { this.adLoadAgain = value; }
    public long getFullScreenAdCount() { return fullScreenAdCount; }
    public void setFullScreenAdCount(long value) { this.fullScreenAdCount = value; }
    public long getFullScreenAdLoadOnCount() { return fullScreenAdLoadOnCount; }
    public void setFullScreenAdLoadOnCount(long value) { this.fullScreenAdLoadOnCount = value; }
    public long getFullScreenAdSessionCount() { return fullScreenAdSessionCount; }
    public void setFullScreenAdSessionCount(long value) { this.fullScreenAdSessionCount = value; }
    public long getBeforeAdLoadingTimeInMs() { return beforeAdLoadingTimeInMs; }
    public void setBeforeAdLoadingTimeInMs(long value) { this.beforeAdLoadingTimeInMs = value; }
    public int getNativeAdLayout() { return nativeAdLayout; }
    public void setNativeAdLayout(int value) { this.nativeAdLayout = value; }
    public int getBannerAdLoadingLayout() { return bannerAdLoadingLayout; }
    public void setBannerAdLoadingLayout(int value) { this.bannerAdLoadingLayout = value; }
    public int getFullScreenAdLoadingLayout() { return fullScreenAdLoadingLayout; }
    public void setFullScreenAdLoadingLayout(int value) { this.fullScreenAdLoadingLayout = value; }
    public AdSize getBannerAdSize() { return bannerAdSize; }
    public void setBannerAdSize(AdSize value) { this.bannerAdSize = value; }
}
