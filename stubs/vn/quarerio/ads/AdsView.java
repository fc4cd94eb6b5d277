// Stand-in for the ad network's SDK: the banner, a plain view.
package vn.quarerio.ads;

import android.app.Activity;
import android.view.View;

public class AdsView extends View implements Ads {

	public AdsView(Activity activity) {
		super(activity);
	}

	@Override
	public void loadAds(AdsRequest request) {
	}
}
