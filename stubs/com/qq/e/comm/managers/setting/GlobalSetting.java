/*
 * Keeps every setting in a static field for the whole process until set again;
 * releaseCustomAdDataGenerator clears only the generator, and no value is checked.
 */
package com.qq.e.comm.managers.setting;

import com.qq.e.comm.managers.status.DeviceInfoSetting;
import com.qq.e.comm.pi.ICustomAdDataGenerator;

/** Stand-in for the ad SDK's process-wide settings: it keeps what is set. */
public class GlobalSetting {
    private static DeviceInfoSetting sDeviceInfoSetting;
    private static ICustomAdDataGenerator sCustomAdDataGenerator;
    private static String sCustomADActivityClassName;
    private static String sCustomRewardvideoPortraitActivityClassName;
    private static String sCustomRewardvideoLandscapeActivityClassName;

    public static DeviceInfoSetting getDeviceInfoSetting() {
        return sDeviceInfoSetting;
    }

    public static void setDeviceInfoSetting(DeviceInfoSetting setting) {
        sDeviceInfoSetting = setting;
    }

    public static ICustomAdDataGenerator getCustomAdDataGenerator() {
        return sCustomAdDataGenerator;
    }

    public static void setiCustomAdDataGenerator(ICustomAdDataGenerator generator) {
        sCustomAdDataGenerator = generator;
    }

    public static void releaseCustomAdDataGenerator() {
        sCustomAdDataGenerator = null;
    }

    public static String getCustomADActivityClassName() {
        return sCustomADActivityClassName;
    }

    public static void setCustomADActivityClassName(String className) {
        sCustomADActivityClassName = className;
    }

    public static String getCustomRewardvideoPortraitActivityClassName() {
        return sCustomRewardvideoPortraitActivityClassName;
    }

    public static void setCustomRewardvideoPortraitActivityClassName(String className) {
        sCustomRewardvideoPortraitActivityClassName = className;
    }

    public static String getCustomRewardvideoLandscapeActivityClassName() {
        return sCustomRewardvideoLandscapeActivityClassName;
    }

    public static void setCustomRewardvideoLandscapeActivityClassName(String className) {
        sCustomRewardvideoLandscapeActivityClassName = className;
    }
}
