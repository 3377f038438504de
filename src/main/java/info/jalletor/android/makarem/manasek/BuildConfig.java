package info.jalletor.android.makarem.manasek;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
