// Stand-in for the ad network's SDK: why an ad failed to load.
package vn.quarerio.ads;

public class ErrorCode {
}
