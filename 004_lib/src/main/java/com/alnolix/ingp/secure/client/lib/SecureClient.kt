package com.alnolix.ingp.secure.client.lib

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.alnolix.ingp.p2pe.SdeConfig
import com.alnolix.ingp.secure.api.IRemoteP2PE
import com.alnolix.ingp.secure.api.PEmvConfig
import com.alnolix.ingp.secure.api.PSdeConfig
import com.alnolix.ingp.secure.client.lib.common.LogUtils
import com.alnolix.ingp.secure.client.lib.emv.SdeEmvConfigHolder
import com.alnolix.ingp.secure.client.lib.proxy.RemoteSdeProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Client of the SecurePayment service: binds to it with [Config.ACTION_NAME] and [Config.PACKAGE_NAME]
 * and gives out its [RemoteSdeProvider].
 */
class SecureClient(private val context: Application) {
    private var remoteP2pe: IRemoteP2PE? = null
    private var continuation: Continuation<ErrorCode>? = null
    /** Set once a bind answers, failed or not, and kept when the service dies: [disconnect] unbinds while it is set. */
    private var bound = false

    /** The SDE feature of the service, once [start] succeeded. */
    var sdeProvider: RemoteSdeProvider? = null
        private set

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            bound = true
            remoteP2pe = service?.let { IRemoteP2PE.Stub.asInterface(it) }
            resume(if (remoteP2pe != null) ErrorCode.OK else ErrorCode.ERROR_SERVICE_BIND)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            remoteP2pe = null
            sdeProvider = null
        }
    }

    /** Binds to the SecurePayment service. */
    suspend fun connect(): ErrorCode {
        if (remoteP2pe != null) return ErrorCode.OK
        return suspendCoroutine { cont ->
            continuation = cont
            val intent = Intent(Config.ACTION_NAME).setPackage(Config.PACKAGE_NAME)
            if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                LogUtils.e("SecurePayment service binding failed.")
                bound = true
                resume(ErrorCode.ERROR_SERVICE_BIND)
            }
        }
    }

    /** Unbinds from the SecurePayment service. */
    fun disconnect(): ErrorCode {
        if (!bound) return ErrorCode.ERROR_SERVICE_NOT_AVAILABLE
        bound = false
        remoteP2pe = null
        sdeProvider = null
        return try {
            context.unbindService(serviceConnection)
            ErrorCode.OK
        } catch (e: IllegalArgumentException) {
            ErrorCode.ERROR_SERVICE_UNBIND
        }
    }

    /**
     * Hands the EMV and SDE configurations to the service; [emvConfig]'s later loads reach it too.
     * Then [sdeProvider] gives access to the SDE feature.
     */
    fun start(emvConfig: SdeEmvConfigHolder, sdeConfig: SdeConfig): ErrorCode {
        val binder = remoteP2pe ?: return ErrorCode.ERROR_SERVICE_NOT_AVAILABLE
        return try {
            binder.init(PEmvConfig(emvConfig), PSdeConfig(sdeConfig))
            emvConfig.remoteP2pe = binder
            sdeProvider = RemoteSdeProvider(binder)
            ErrorCode.OK
        } catch (e: RemoteException) {
            LogUtils.e("start [RemoteException] $e")
            ErrorCode.ERROR_SERVICE_NOT_AVAILABLE
        }
    }

    private fun resume(errorCode: ErrorCode) {
        continuation?.resume(errorCode)
        continuation = null
    }
}
