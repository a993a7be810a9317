// Stand-in of the terminal's USDK service (com.usdk.apiservice), which this repository doesn't hold: only what 002_sdk calls.
package com.usdk.apiservice.aidl.device;

import android.os.Bundle;
import com.usdk.apiservice.aidl.device.DeviceInfo;
import com.usdk.apiservice.aidl.device.TusnData;
import com.usdk.apiservice.aidl.pinpad.KAPId;

interface UDeviceManager {
    DeviceInfo getDeviceInfo();
    List<KAPId> getAppKapIdList();
    Bundle getSystemModulesVersion(in List<String> moduleNames);
    TusnData getTUSN(int mode, in byte[] input);
    void reboot();
    void shutdown();
    void updateSystemDatetime(String datetime);
}
