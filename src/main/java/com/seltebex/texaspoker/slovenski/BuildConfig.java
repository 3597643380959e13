package com.seltebex.texaspoker.slovenski;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
