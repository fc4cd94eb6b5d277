// Stand-in for the ad network's SDK: a request for an ad.
package vn.quarerio.ads;

public class AdsRequest {
}
