package com.qq.e.comm.managers.status;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the ad SDK's device info: values by numeric key, sent with every ad request. */
public class DeviceInfoSetting {
    private final Map<Integer, String> values = new HashMap<>();

    public void setDeviceInfoValue(int key, String value) {
        values.put(key, value);
    }

    public Map<Integer, String> getDeviceInfoValues() {
        return values;
    }
}
