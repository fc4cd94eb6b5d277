// Stand-in for the ad network's SDK: what an ad tells the app about itself.
package vn.quarerio.ads;

public interface AdsListener {

	void onAdsClosed(Ads ads);

	void onAdsFailedToLoad(Ads ads, ErrorCode errorCode);

	void onAdsLoaded(Ads ads);

	void onAdsOpened(Ads ads);

	void onLeaveApplication(Ads ads);
}
