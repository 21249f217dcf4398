package com.raldelio.crosswinds;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
