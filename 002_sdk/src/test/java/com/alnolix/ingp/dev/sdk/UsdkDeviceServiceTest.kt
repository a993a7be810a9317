package com.alnolix.ingp.dev.sdk

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.usdk.apiservice.aidl.StandInDeviceService
import com.usdk.apiservice.aidl.pinpad.KAPId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UsdkDeviceServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val device = StandInDeviceService()
    private val service = UsdkDeviceService(app)
    private val usdk = "com.usdk.apiservice"

    init {
        // the host's part: the stand-in answers binds to the USDK's intent
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(usdk).setPackage(usdk), ComponentName(usdk, "StandIn"), device)
    }

    /** Runs [call], letting the main looper deliver the service callbacks first when [idle]; fails if it did not return. */
    private fun <T> returned(idle: Boolean = true, call: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Unconfined).async { call() }
        if (idle) shadowOf(Looper.getMainLooper()).idle()
        assertTrue("did not return", result.isCompleted)
        return runBlocking { result.await() }
    }

    @Test
    fun connectsAndReleases() {
        assertEquals(ErrorCode.OK, returned { service.connect() })
        assertTrue(device.registered)
        assertTrue(device.logOptions!!.getBoolean("emvLog") && device.logOptions!!.getBoolean("commonLog"))
        assertEquals(ErrorCode.OK, returned(idle = false) { service.connect() })

        assertEquals(ErrorCode.OK, returned(idle = false) { service.release() })
        assertFalse(device.registered)
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
        assertNull(service.getDeviceService())
    }

    @Test
    fun bindThatFailsReturnsError() {
        shadowOf(app).declareActionUnbindable(usdk)
        assertEquals(ErrorCode.ERROR_SERVICE_BIND, returned { service.connect() })
    }

    @Test
    fun bindsAgainWhenTheServiceDies() {
        returned { service.connect() }
        shadowOf(app).boundServiceConnections.forEach { it.onServiceDisconnected(ComponentName(usdk, "StandIn")) }
        device.die()
        assertFalse(device.registered)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(device.registered)
        assertTrue(service.getDeviceService() != null)
    }

    @Test
    fun handsOutModulesOnlyWhenConnected() {
        val getters = listOf(service::getBeeper, service::getLED, service::getEMV, service::getPrinter,
            service::getMagReader, service::getRFReader, service::getICReader, service::getDeviceManager,
            service::getKeyboard, service::getAlgorithm, { service.getPinpad(KAPId(0, 1), 0, "IDEV") })
        assertTrue(getters.all { it() == null })
        returned { service.connect() }
        assertTrue(getters.none { it() == null })
    }
}
