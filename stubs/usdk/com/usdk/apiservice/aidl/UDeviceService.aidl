// Stand-in of the terminal's USDK service (com.usdk.apiservice), which this repository doesn't hold: only what 002_sdk calls.
package com.usdk.apiservice.aidl;

import android.os.Bundle;
import com.usdk.apiservice.aidl.pinpad.KAPId;

interface UDeviceService {
    void register(in Bundle param, IBinder callback);
    void unregister(in Bundle param);
    void debugLog(in Bundle logOption);
    IBinder getBeeper();
    IBinder getLed(in Bundle param);
    IBinder getDeviceManager();
    IBinder getSystem();
    IBinder getEMV();
    IBinder getPinpad(in KAPId kapId, int keySystem, String deviceName);
    IBinder getPrinter();
    IBinder getMagReader();
    IBinder getRFReader(in Bundle param);
    IBinder getICReader(int cardType, in Bundle param);
    IBinder getAlgorithm();
}
