// Stand-in of the terminal's USDK service (com.usdk.apiservice), which this repository doesn't hold: only what 002_sdk calls.
package com.usdk.apiservice.aidl

import android.os.Bundle
import android.os.IBinder
import com.usdk.apiservice.aidl.algorithm.UAlgorithm
import com.usdk.apiservice.aidl.beeper.UBeeper
import com.usdk.apiservice.aidl.device.DeviceInfo
import com.usdk.apiservice.aidl.device.TusnData
import com.usdk.apiservice.aidl.device.UDeviceManager
import com.usdk.apiservice.aidl.emv.UEMV
import com.usdk.apiservice.aidl.icreader.UICCpuReader
import com.usdk.apiservice.aidl.led.ULed
import com.usdk.apiservice.aidl.magreader.UMagReader
import com.usdk.apiservice.aidl.pinpad.KAPId
import com.usdk.apiservice.aidl.pinpad.UPinpad
import com.usdk.apiservice.aidl.printer.UPrinter
import com.usdk.apiservice.aidl.rfreader.URFReader
import com.usdk.apiservice.aidl.system.USystem
import com.usdk.apiservice.aidl.system.keyboard.UKeyboard
import java.util.Collections

/**
 * The device: it answers with what the caller set on it and records what it was told.
 */
class StandInDeviceService : UDeviceService.Stub() {
    // the device's answers, set by the caller
    var deviceInfo = DeviceInfo("", "", "")
    var tusn = ""
    var kapIds = listOf<KAPId>()
    val moduleVersions = mutableMapOf<String, String>()

    // what it was told
    var registered = false
    var logOptions: Bundle? = null
    /** Length in ms of each beep, all at the default frequency. */
    val beeps = mutableListOf<Int>()
    var beeping = false
    /** Each switch of an LED: its index and whether it went on. */
    val ledSwitches: MutableList<Pair<Int, Boolean>> = Collections.synchronizedList(mutableListOf())
    var datetime: String? = null
    var reboots = 0
    var shutdowns = 0

    private val deathRecipients = mutableListOf<IBinder.DeathRecipient>()

    fun isOn(led: Int) = synchronized(ledSwitches) { ledSwitches.lastOrNull { it.first == led }?.second == true }

    /** The service's process dies: those linked to its death are told. */
    fun die() = deathRecipients.toList().forEach { it.binderDied() }

    override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) {
        deathRecipients += recipient
    }

    override fun register(param: Bundle?, callback: IBinder?) {
        registered = true
    }

    override fun unregister(param: Bundle?) {
        registered = false
    }

    override fun debugLog(logOption: Bundle?) {
        logOptions = logOption
    }

    override fun getBeeper(): IBinder = object : UBeeper.Stub() {
        override fun startBeep(milliseconds: Int) {
            beeps += milliseconds
            beeping = true
        }

        override fun stopBeep() {
            beeping = false
        }
    }

    override fun getLed(param: Bundle?): IBinder = object : ULed.Stub() {
        override fun turnOn(led: Int) {
            ledSwitches += led to true
        }

        override fun turnOff(led: Int) {
            ledSwitches += led to false
        }
    }

    override fun getDeviceManager(): IBinder = object : UDeviceManager.Stub() {
        override fun getDeviceInfo() = this@StandInDeviceService.deviceInfo
        override fun getAppKapIdList() = kapIds
        override fun getSystemModulesVersion(moduleNames: List<String>) =
            Bundle().apply { moduleNames.forEach { name -> moduleVersions[name]?.let { putString(name, it) } } }

        override fun getTUSN(mode: Int, input: ByteArray?) = TusnData(tusn)

        override fun reboot() {
            reboots++
        }

        override fun shutdown() {
            shutdowns++
        }

        override fun updateSystemDatetime(datetime: String) {
            this@StandInDeviceService.datetime = datetime
        }
    }

    override fun getSystem(): IBinder = object : USystem.Stub() {
        override fun getKeyboard(): IBinder = object : UKeyboard.Stub() {}
    }

    override fun getEMV(): IBinder = object : UEMV.Stub() {}
    override fun getPinpad(kapId: KAPId?, keySystem: Int, deviceName: String?): IBinder = object : UPinpad.Stub() {}
    override fun getPrinter(): IBinder = object : UPrinter.Stub() {}
    override fun getMagReader(): IBinder = object : UMagReader.Stub() {}
    override fun getRFReader(param: Bundle?): IBinder = object : URFReader.Stub() {}
    override fun getICReader(cardType: Int, param: Bundle?): IBinder = object : UICCpuReader.Stub() {}
    override fun getAlgorithm(): IBinder = object : UAlgorithm.Stub() {}
}
