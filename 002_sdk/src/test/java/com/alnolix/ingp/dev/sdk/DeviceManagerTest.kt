package com.alnolix.ingp.dev.sdk

import com.usdk.apiservice.aidl.StandInDeviceService
import com.usdk.apiservice.aidl.device.DeviceInfo
import com.usdk.apiservice.aidl.device.UDeviceManager
import com.usdk.apiservice.aidl.pinpad.KAPId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceManagerTest {
    @Test
    fun answersFromTheDeviceAndCommandsReachIt() {
        val device = StandInDeviceService()
        device.deviceInfo = DeviceInfo("ROM 1.2", "FW 3.4", "HW 5")
        device.tusn = "T1000-0042"
        device.kapIds = listOf(KAPId(0, 1), KAPId(2, 3))
        device.moduleVersions["EMV"] = "7.0.1"
        val manager = DeviceManager(UDeviceManager.Stub.asInterface(device.getDeviceManager()))

        assertEquals(listOf("ROM 1.2", "FW 3.4", "HW 5"),
            listOf(manager.getRomVersion(), manager.getFirmwareVersion(), manager.getHardwareVersion()))
        assertEquals("T1000-0042", manager.getTUSN(0, byteArrayOf(1, 2))!!.tusn)
        assertEquals(device.kapIds, manager.getAppKapIdList())
        assertEquals("7.0.1", manager.getSystemModulesVersion(listOf("EMV"))!!.getString("EMV"))

        manager.updateSystemDatetime("20250102030405")
        manager.reboot()
        manager.shutdown()
        assertEquals(listOf("20250102030405", 1, 1), listOf(device.datetime, device.reboots, device.shutdowns))
    }
}
