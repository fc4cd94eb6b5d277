// Stand-in for the ad network's SDK: an ad that loads from a request.
package vn.quarerio.ads;

public interface Ads {

	void loadAds(AdsRequest request);
}
