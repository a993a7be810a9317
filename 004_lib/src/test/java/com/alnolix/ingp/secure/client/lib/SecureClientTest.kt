package com.alnolix.ingp.secure.client.lib

import com.alnolix.ingp.emv.buildEmvConfig
import com.alnolix.ingp.p2pe.SdeConfig
import com.alnolix.ingp.secure.client.lib.emv.SdeEmvConfigHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SecureClientTest {
    @Test
    fun connectsStartsAndDisconnects() {
        val terminal = ExampleHost.installService()
        val client = SecureClient(ExampleHost.application)
        assertEquals(ErrorCode.OK, ExampleHost.connect(client))
        assertEquals(ErrorCode.OK, ExampleHost.connect(client))
        assertEquals(ErrorCode.OK, client.start(SdeEmvConfigHolder(), SdeConfig()))
        assertNotNull(terminal.sdeConfig)
        assertTrue(client.sdeProvider!!.isP2PEEnabled)

        assertEquals(ErrorCode.OK, client.disconnect())
        assertNull(client.sdeProvider)
        assertEquals(ErrorCode.ERROR_SERVICE_NOT_AVAILABLE, client.disconnect())

        // After the service died, disconnect still releases the binding
        ExampleHost.connect(client)
        val bindings = shadowOf(ExampleHost.application).boundServiceConnections
        bindings.forEach { it.onServiceDisconnected(null) }
        assertEquals(ErrorCode.OK, client.disconnect())
        assertTrue(bindings.isEmpty())
    }

    @Test
    fun refusesCallsWhileNotConnected() {
        val client = SecureClient(ExampleHost.application)
        assertEquals(ErrorCode.ERROR_SERVICE_NOT_AVAILABLE, client.start(SdeEmvConfigHolder(), SdeConfig()))
        assertNull(client.sdeProvider)
    }

    @Test
    fun reportsAFailedBind() {
        shadowOf(ExampleHost.application).declareActionUnbindable(Config.ACTION_NAME)
        assertEquals(ErrorCode.ERROR_SERVICE_BIND, ExampleHost.connect(SecureClient(ExampleHost.application)))
    }

    @Test
    fun emvConfigLoadedAfterStartReachesTheService() {
        val terminal = ExampleHost.installService()
        val holder = SdeEmvConfigHolder()
        ExampleHost.start(holder)
        holder.load(buildEmvConfig { terminalCountryCode(250) })
        assertEquals(listOf(0x9F1AL), terminal.emvConfig!!.globalTags.map { it.tag })
    }
}
