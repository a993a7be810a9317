package com.alnolix.ingp.secure.client.lib

import com.alnolix.ingp.emv.buildEmvConfig
import com.alnolix.ingp.p2pe.SdeConfig
import com.alnolix.ingp.secure.client.lib.emv.SdeEmvConfigHolder
import com.alnolix.ingp.types.emv.TerminalType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The client library used as a payment app would, against the SecurePayment service stand-in.
 * Run with: mvn test -Dexamples='**&#47;*Example.*'
 */
@RunWith(RobolectricTestRunner::class)
class ClientExample {
    @Test
    fun run() {
        val terminal = ExampleHost.installService()
        val client = SecureClient(ExampleHost.application)
        println("connect: ${ExampleHost.connect(client)}")

        val emvConfig = SdeEmvConfigHolder(buildEmvConfig {
            terminalType(TerminalType.ATTENDED_MERCHANT_ONLINE_AND_OFFLINE)
            terminalCountryCode(250)
            terminalFloorLimit("00002710")
            terminalApplication("A0000000031010") {}
        })
        println("start: ${client.start(emvConfig, SdeConfig())}")
        val provider = client.sdeProvider!!
        println("P2PE enabled: ${provider.isP2PEEnabled}")

        secureElementSteps(provider, terminal)
        cardSteps(provider, terminal)
        p2peSteps(provider, terminal)

        provider.endTransaction()
        println("disconnect: ${client.disconnect()}")
    }
}
