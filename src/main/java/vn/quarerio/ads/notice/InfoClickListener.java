/*
 * Toggles a notice bar's label between visible and gone on each click, records the matching
 * display state on the bar, then asks the bar's root to lay out again.
 */
package vn.quarerio.ads.notice;

import android.view.View;

import vn.quarerio.ads.ui.DisplayState;

class InfoClickListener implements View.OnClickListener {

	private final NoticeBar bar;

	InfoClickListener(NoticeBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (NoticeBar.getStatus(bar) == DisplayState.HIDDEN) {
			NoticeBar.getLabel(bar).setVisibility(View.VISIBLE);
			NoticeBar.setStatus(bar, DisplayState.SHOWN);
		} else {
			NoticeBar.getLabel(bar).setVisibility(View.GONE);
			NoticeBar.setStatus(bar, DisplayState.HIDDEN);
		}
		NoticeBar.getRoot(bar).requestLayout();
	}
}
