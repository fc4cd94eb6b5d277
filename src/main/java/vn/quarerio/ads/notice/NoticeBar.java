package vn.quarerio.ads.notice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.http.ParseException;

public class NoticeBar extends LinearLayout {

	private LinearLayout root;
	private TextView label;
	private static final String noticeText;
	private static final int textColor = Color.WHITE;
	private static final float textSize = 12;
	private static final String tagText;
	private static final String[] strings;
	private vn.quarerio.ads.ui.DisplayState status;

	private void buildViews() {
		status = vn.quarerio.ads.ui.DisplayState.HIDDEN;
		label = new TextView(getContext());
		label.setText(noticeText);
		label.setTextSize(textSize);
		label.setId(111);
		label.setTextColor(textColor);
		label.setPadding(5, 0, 5, 0);
		label.setBackgroundColor(Color.parseColor(strings[1]));
		label.setClickable(true);
		label.setVisibility(View.GONE);

		TextView info = new TextView(getContext());
		info.setText("");
		info.setTextSize(textSize);
		info.setTypeface(null, Typeface.BOLD);
		info.setPadding(1, 0, 3, 0);
		info.setId(222);
		info.setTextColor(textColor);
		info.setBackgroundDrawable(vn.quarerio.ads.ui.DrawableFactory.createUserDrawable(
				strings[0], 30));
		info.setClickable(true);

		root.addView(label);
		root.addView(info);
		info.setOnClickListener(new InfoClickListener(this));
	}

	static vn.quarerio.ads.ui.DisplayState getStatus(NoticeBar bar) {
		return bar.status;
	}

	static vn.quarerio.ads.ui.DisplayState setStatus(NoticeBar bar, vn.quarerio.ads.ui.DisplayState status) {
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

		String[] _ss = new String[2];
		_ss[0] = decode("");
		_ss[1] = decode("");
		strings = _ss;

		noticeText = decode("");
	}

	public NoticeBar(Context context) {
		super(context);
		root = this;
		if (Flags.mode == 0) {
			boolean inEditMode;
			try {
				inEditMode = isInEditMode();
			} catch (ParseException e) {
				throw e;
			}
			if (inEditMode)
				return;
		}
		buildViews();
	}

}
