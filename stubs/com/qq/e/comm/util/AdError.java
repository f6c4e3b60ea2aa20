package com.qq.e.comm.util;

/** Stand-in for the ad SDK's error: a code and a message. */
public class AdError {
    /** The load found no custom ad data generator to fetch through. */
    public static final int NO_DATA_GENERATOR = 5001;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
