package com.alnolix.ingp.dev.sdk

import com.usdk.apiservice.aidl.UDeviceService
import com.usdk.apiservice.aidl.algorithm.UAlgorithm
import com.usdk.apiservice.aidl.beeper.UBeeper
import com.usdk.apiservice.aidl.device.UDeviceManager
import com.usdk.apiservice.aidl.emv.UEMV
import com.usdk.apiservice.aidl.icreader.UICCpuReader
import com.usdk.apiservice.aidl.led.ULed
import com.usdk.apiservice.aidl.magreader.UMagReader
import com.usdk.apiservice.aidl.pinpad.KAPId
import com.usdk.apiservice.aidl.pinpad.UPinpad
import com.usdk.apiservice.aidl.printer.UPrinter
import com.usdk.apiservice.aidl.rfreader.URFReader
import com.usdk.apiservice.aidl.system.keyboard.UKeyboard

interface DeviceService {
    suspend fun connect(): ErrorCode

    suspend fun release(): ErrorCode

    fun getBeeper(): UBeeper?
    fun getPinpad(kapID: KAPId, keySystem: Int, deviceName: String): UPinpad?
    fun getEMV(): UEMV?
    fun getLED(): ULed?
    fun getPrinter(): UPrinter?
    fun getMagReader(): UMagReader?
    fun getRFReader(): URFReader?
    fun getICReader(): UICCpuReader?
    fun getDeviceManager(): UDeviceManager?
    fun getDeviceService(): UDeviceService?
    fun getKeyboard(): UKeyboard?
    fun getAlgorithm(): UAlgorithm?
}
