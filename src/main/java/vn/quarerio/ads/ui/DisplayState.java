/*
 * The two display states a view can be in: shown or hidden.
 */
package vn.quarerio.ads.ui;

public enum DisplayState {
	SHOWN, HIDDEN
}
