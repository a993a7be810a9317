package com.alnolix.ingp.dev.sdk

import android.os.IBinder
import android.util.Log

/**
 * Reconnects when the bound service's process dies. The owner's existing connection is reused for
 * the rebind.
 */
class SdkDeathRecipient(private val connection: SdkServiceConnection) : IBinder.DeathRecipient {
    /**
     * The communication service is dead, here performs a reconnection to the same service.
     */
    override fun binderDied() {
        Log.d(UsdkDeviceService.TAG,"SDK service is dead. Reconnecting...")
        connection.owner.bindSdkDeviceService()
    }
}
