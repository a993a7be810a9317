package com.alnolix.ingp.dev.sdk

import android.os.Bundle

import com.usdk.apiservice.aidl.device.DeviceInfo
import com.usdk.apiservice.aidl.device.TusnData
import com.usdk.apiservice.aidl.device.UDeviceManager
import com.usdk.apiservice.aidl.pinpad.KAPId

class DeviceManager(val device: UDeviceManager) {

    val MODEL_AECR_C10 = "AECR C10"

    fun getAppKapIdList(): List<KAPId>? {
        return device.appKapIdList
    }

    fun getDeviceInfo(): DeviceInfo? {
        return device.deviceInfo
    }

    fun getSystemModulesVersion(moduleNames: List<String>): Bundle? {
        return device.getSystemModulesVersion(moduleNames)
    }

    fun getTUSN(mode: Int, input: ByteArray): TusnData? {
        return device.getTUSN(mode, input)
    }

    fun reboot() {
        device.reboot()
    }

    fun shutdown() {
        device.shutdown()
    }

    fun updateSystemDatetime(datetime: String) {
        device.updateSystemDatetime(datetime)
    }

    fun getRomVersion(): String {
        return device.deviceInfo.romVersion
    }

    fun getFirmwareVersion(): String {
        return device.deviceInfo.firmwareVersion
    }

    fun getHardwareVersion(): String {
        return device.deviceInfo.hardwareVersion
    }
}
