/*
 * Holds one integer mode, shared statically and starting at zero.
 */
package vn.quarerio.ads.notice;

public class Flags {

	public static int mode = 0;
}
