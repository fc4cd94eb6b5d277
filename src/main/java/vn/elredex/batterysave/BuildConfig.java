package vn.elredex.batterysave;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
