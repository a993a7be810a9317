/*
 * Receives the binding callbacks for the USDK device service and writes their outcome back into
 * the owning UsdkDeviceService. On connect it stores the proxy, registers, turns on EMV and common
 * logging and links a death recipient; on disconnect it unregisters and clears the proxy. Each
 * outcome resumes the owner's pending continuation, and because the owner's getter hands it out
 * only once, a second resume in the same callback finds null.
 */
package com.alnolix.ingp.dev.sdk

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import com.usdk.apiservice.aidl.UDeviceService
import kotlin.coroutines.resume

class SdkServiceConnection(val owner: UsdkDeviceService): ServiceConnection {
    override fun onServiceDisconnected(name: ComponentName) {
        Log.d(UsdkDeviceService.TAG,"SDK service disconnected.")

        try {
            owner.uDeviceService?.unregister(null)
            owner.uDeviceService = null
            owner.continuationDeviceService?.resume(ErrorCode.OK)
        } catch (e: RemoteException) {
            owner.continuationDeviceService?.resume(ErrorCode.ERROR_SERVICE_UNBIND)
        }
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        Log.d(UsdkDeviceService.TAG,"SDK service connected.")
        try {
            owner.uDeviceService = UDeviceService.Stub.asInterface(service)
            owner.uDeviceService?.register(null,Binder())
            Log.d(UsdkDeviceService.TAG,"service registered")

            val bundle = Bundle()
            bundle.putBoolean("emvLog", true)
            bundle.putBoolean("commonLog", true)
            owner.uDeviceService?.debugLog(bundle)
            owner.continuationDeviceService?.resume(ErrorCode.OK)
        } catch (e: RemoteException) {
            owner.continuationDeviceService?.resume(ErrorCode.ERROR_SERVICE_BIND)
        }
        // Linking runs even when registration failed, so a later death of the remote process still
        // triggers rebinding through SdkDeathRecipient.
        try {
            linkToDeath(service)
        } catch (e: RemoteException) {
            owner.continuationDeviceService?.resume(ErrorCode.ERROR_SERVICE_BIND)
        }
    }

    @Throws(RemoteException::class)
    private fun linkToDeath(service: IBinder) {
        service.linkToDeath(SdkDeathRecipient(this), 0)
    }
}
