package com.alnolix.ingp.secure.client.lib

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.alnolix.ingp.p2pe.SdeConfig
import com.alnolix.ingp.secure.app.SecurePaymentService
import com.alnolix.ingp.secure.app.Terminal
import com.alnolix.ingp.secure.client.lib.emv.SdeEmvConfigHolder
import com.alnolix.ingp.secure.client.lib.proxy.RemoteSdeProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part under Robolectric: the terminal runs the SecurePayment service stand-in, which answers
 * the bind to Config.ACTION_NAME.
 */
object ExampleHost {
    val application: Application get() = RuntimeEnvironment.getApplication()

    /** Starts the service stand-in and registers it for the client's intent; gives the terminal it runs on. */
    fun installService(): Terminal {
        val service = Robolectric.setupService(SecurePaymentService::class.java)
        val intent = Intent(Config.ACTION_NAME).setPackage(Config.PACKAGE_NAME)
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(Config.PACKAGE_NAME, SecurePaymentService::class.java.name), service.onBind(intent))
        return service.terminal
    }

    /** Runs [connect] while the main looper delivers the bind, as an app's main thread would. */
    fun connect(client: SecureClient): ErrorCode = runBlocking {
        val result = async(start = CoroutineStart.UNDISPATCHED) { client.connect() }
        shadowOf(Looper.getMainLooper()).idle()
        result.await()
    }

    /** A payment app's start: connected, with an EMV configuration and an SDE configuration handed over. */
    fun start(emvConfig: SdeEmvConfigHolder = SdeEmvConfigHolder(), sdeConfig: SdeConfig = SdeConfig()): RemoteSdeProvider {
        val client = SecureClient(application)
        check(connect(client) == ErrorCode.OK)
        check(client.start(emvConfig, sdeConfig) == ErrorCode.OK)
        return client.sdeProvider!!
    }
}
