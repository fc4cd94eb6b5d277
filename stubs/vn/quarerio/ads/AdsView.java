// Stand-in for the ad network's SDK: the banner, a plain grey band of a banner's height.
package vn.quarerio.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdsView extends View implements Ads {

	public AdsView(Activity activity) {
		super(activity);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (50 * activity.getResources().getDisplayMetrics().density)));
		setBackgroundColor(Color.LTGRAY);
	}

	@Override
	public void loadAds(AdsRequest request) {
	}
}
