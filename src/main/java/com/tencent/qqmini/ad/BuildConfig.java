package com.tencent.qqmini.ad;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.tencent.qqmini.ad";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "external";
}
