/*
 * Implements DeviceService on top of the USDK AIDL service: connect and release suspend until a
 * bind or unbind outcome is known, and the getters wrap sub-service binders taken from the stored
 * UDeviceService proxy. The pending continuation sits in continuationDeviceService and is resumed
 * either here or by the SdkServiceConnection callbacks, which also set and clear uDeviceService.
 * Until connect has stored a proxy, every getter returns null.
 */
package com.alnolix.ingp.dev.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.util.Log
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
import com.usdk.apiservice.aidl.system.USystem
import com.usdk.apiservice.aidl.system.keyboard.UKeyboard
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UsdkDeviceService(private val context: Application): DeviceService {
    var uDeviceService: UDeviceService? = null
    /**
     * Holds the coroutine waiting on connect or release; reading it returns the stored value and
     * clears the field, so the first reader resumes it and later reads in the same operation yield
     * null.
     */
    var continuationDeviceService: Continuation<ErrorCode>? = null
        get() = field.also { field = null } // handed out once: a continuation is resumed only once
    private val serviceConnection: ServiceConnection = SdkServiceConnection(this)


    /**
     * If a proxy is already held, resumes immediately with OK; otherwise the result arrives later
     * from onServiceConnected, or at once with ERROR_SERVICE_BIND when bindService returns false.
     */
    override suspend fun connect(): ErrorCode {
        return suspendCoroutine { continuation ->
            continuationDeviceService = continuation
            if(uDeviceService==null)
                bindSdkDeviceService()
            else
                continuationDeviceService?.resume(ErrorCode.OK)
        }
    }

    /**
     * Unregisters, unbinds and clears the proxy synchronously, then resumes with OK; with no proxy
     * held it resumes OK without touching the binding. A RemoteException from unregister
     * propagates out of the suspended call.
     */
    override suspend fun release(): ErrorCode {
        return suspendCoroutine { continuation ->
            continuationDeviceService = continuation
            if(uDeviceService!=null) {
                uDeviceService?.unregister(null)
                unbindDeviceService()
                uDeviceService = null
                // unbindService() does not trigger onServiceDisconnected, so resume here
                continuationDeviceService?.resume(ErrorCode.OK)
            }
            else
                continuationDeviceService?.resume(ErrorCode.OK)
        }
    }

    /**
     * Also called by SdkDeathRecipient after the remote process dies; the explicit action and
     * package target the USDK service, and BIND_AUTO_CREATE starts it if it is not running.
     */
    fun bindSdkDeviceService() {
        val intent = Intent()
        intent.action = "com.usdk.apiservice"
        intent.`package` = "com.usdk.apiservice"
        Log.d(TAG,"Binding sdk device service...")
        val bindService = context.bindService(intent,serviceConnection, Context.BIND_AUTO_CREATE)
        if (!bindService)
            Log.d(TAG,"SDK service binding failed.")
        else
            Log.d(TAG,"SDK service binding successfully.")
        // Only failure is reported here; on success the pending continuation stays stored until
        // onServiceConnected consumes it.
        if (!bindService) continuationDeviceService?.resume(ErrorCode.ERROR_SERVICE_BIND)
    }

    private fun unbindDeviceService() {
        context.unbindService(serviceConnection)
        Log.d(TAG,"unbind sdk device service...")
    }

    /**
     * Each getter follows the same pattern: with no proxy it returns null without a remote call,
     * otherwise it converts the returned binder with Stub.asInterface.
     */
    override fun getBeeper(): UBeeper? {
        var ubeeper: UBeeper? = null
        if(uDeviceService!=null) {
            ubeeper = UBeeper.Stub.asInterface(uDeviceService?.beeper)
        }
        return ubeeper
    }

    override fun getPinpad(kapID: KAPId, keySystem: Int, deviceName: String): UPinpad? {
        var uPinpad: UPinpad? = null
        if(uDeviceService!=null) {
            uPinpad = UPinpad.Stub.asInterface(uDeviceService?.getPinpad(kapID,keySystem,deviceName))
        }
        return uPinpad
    }

    override fun getEMV(): UEMV? {
        var uEmv: UEMV? = null
        if(uDeviceService!=null) {
            uEmv = UEMV.Stub.asInterface(uDeviceService?.emv)
        }
        return uEmv
    }

    override fun getLED(): ULed? {
        var uLed: ULed? = null
        if(uDeviceService!=null) {
            uLed = ULed.Stub.asInterface(uDeviceService?.getLed(null))
        }
        return uLed
    }

    override fun getPrinter(): UPrinter? {
        var uPrinter: UPrinter? = null
        if(uDeviceService!=null) {
            uPrinter = UPrinter.Stub.asInterface(uDeviceService?.printer)
        }
        return uPrinter
    }

    override fun getMagReader(): UMagReader? {
        var uMagReader: UMagReader? = null
        if(uDeviceService!=null) {
            uMagReader = UMagReader.Stub.asInterface(uDeviceService?.magReader)
        }
        return uMagReader
    }


    override fun getRFReader(): URFReader? {
        var uRfReader: URFReader? = null
        if(uDeviceService!=null) {
            uRfReader = URFReader.Stub.asInterface(uDeviceService?.getRFReader(null))
        }
        return uRfReader
    }

    override fun getICReader(): UICCpuReader? {
        var icReader: UICCpuReader? = null
        if(uDeviceService!=null) {
            icReader = UICCpuReader.Stub.asInterface(uDeviceService?.getICReader(4, Bundle()))
        }
        return icReader
    }

    /**
     * Exposes the raw proxy, which is null before connect completes and after release or a
     * disconnect.
     */
    override fun getDeviceService(): UDeviceService? {
        return uDeviceService
    }

    override fun getDeviceManager(): UDeviceManager? {
        return if(uDeviceService!=null)
            UDeviceManager.Stub.asInterface(uDeviceService?.deviceManager)
        else
            null
    }

    /**
     * Used only by getKeyboard, which reaches the keyboard through the system sub-service rather
     * than through the root proxy.
     */
    private fun getSystem(): USystem? {
        return if (uDeviceService != null)
            USystem.Stub.asInterface(uDeviceService?.system)
        else
            null
    }

    override fun getKeyboard(): UKeyboard? {
        val usystem = getSystem()
        return if (usystem != null)
            UKeyboard.Stub.asInterface(usystem.keyboard)
        else null
    }

    override fun getAlgorithm(): UAlgorithm? {
        var algorithm: UAlgorithm? = null
        if(uDeviceService!=null) {
            algorithm = UAlgorithm.Stub.asInterface(uDeviceService?.algorithm)
        }
        return algorithm
    }

    companion object {
        /**
         * Log tag shared with SdkServiceConnection and SdkDeathRecipient.
         */
        val TAG=UsdkDeviceService::class.java.simpleName
    }
}
