// Stand-in for the ad network's SDK: an interstitial that loads at once and
// shows as a plain dialog.
package vn.quarerio.ads;

import android.app.Activity;
import android.app.Dialog;

public class InterstitialAds implements Ads {

	private final Activity activity;
	private AdsListener listener;

	public InterstitialAds(Activity activity) {
		this.activity = activity;
	}

	public void setAdsListener(AdsListener listener) {
		this.listener = listener;
	}

	@Override
	public void loadAds(AdsRequest request) {
		if (listener != null)
			listener.onAdsLoaded(this);
	}

	public void show() {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(new AdsView(activity));
		dialog.show();
	}
}
