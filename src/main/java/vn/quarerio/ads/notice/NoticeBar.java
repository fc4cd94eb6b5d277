/*
 * A horizontal LinearLayout that builds a notice bar from two TextViews: a label that starts
 * hidden and a clickable info view whose clicks go to InfoClickListener. The label text and both
 * background colors are decoded once in the static initializer. Package-level static accessors let
 * other classes in this package read and change the bar's DisplayState and reach its label and
 * root. When Flags.mode is 0 and the view is created in an editor preview, the constructor returns
 * before building views.
 */
package vn.quarerio.ads.notice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.quarerio.ads.ui.DisplayState;
import vn.quarerio.ads.ui.DrawableFactory;

public class NoticeBar extends LinearLayout {

	private LinearLayout root;
	private TextView label;
	private static final String noticeText;
	private static final int textColor = Color.WHITE;
	private static final float textSize = 12;
	private static final String tagText;
	private static final String[] colors;
	private DisplayState status;

	/**
	 * The label starts GONE and the status starts HIDDEN, so at first only the info view is
	 * visible. colors[1] fills the label background and colors[0] is used for the info view's
	 * drawable.
	 */
	private void buildViews() {
		status = DisplayState.HIDDEN;
		label = new TextView(getContext());
		label.setText(noticeText);
		label.setTextSize(textSize);
		label.setId(111);
		label.setTextColor(textColor);
		label.setPadding(5, 0, 5, 0);
		label.setBackgroundColor(Color.parseColor(colors[1]));
		label.setClickable(true);
		label.setVisibility(View.GONE);

		TextView info = new TextView(getContext());
		info.setText("");
		info.setTextSize(textSize);
		info.setTypeface(null, Typeface.BOLD);
		info.setPadding(1, 0, 3, 0);
		info.setId(222);
		info.setTextColor(textColor);
		info.setBackgroundDrawable(DrawableFactory.createUserDrawable(
				colors[0], 30));
		info.setClickable(true);

		root.addView(label);
		root.addView(info);
		info.setOnClickListener(new InfoClickListener(this));
	}

	static DisplayState getStatus(NoticeBar bar) {
		return bar.status;
	}

	static DisplayState setStatus(NoticeBar bar, DisplayState status) {
		bar.status = status;
		return status;
	}

	static TextView getLabel(NoticeBar bar) {
		return bar.label;
	}

	static LinearLayout getRoot(NoticeBar bar) {
		return bar.root;
	}

	// XORs each character with a repeating five-value key.
	private static String decode(String text) {
		// XOR with the same repeating key undoes itself, so decoding a decoded string returns the
		// input. intern() makes equal results share one String instance.
		char[] chars = text.toCharArray();
		int i = 0;
		do {
			char c;
			switch (i%5){
				case 0 : c = 99;break;
				case 1 : c = 125;break;
				case 2 : c = 81;break;
				case 3 : c = 83;break;
				default: c = 11;break;
			}
			chars[i] = (char)(chars[i]^c);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	static {
		tagText = decode("");

		colors = new String[] { decode(""), decode("") };

		noticeText = decode("");
	}

	public NoticeBar(Context context) {
		super(context);
		root = this;
		if (Flags.mode == 0) {
			if (isInEditMode())
				return;
		}
		buildViews();
	}

}
