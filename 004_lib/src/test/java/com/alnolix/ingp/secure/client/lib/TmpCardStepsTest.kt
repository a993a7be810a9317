package com.alnolix.ingp.secure.client.lib
import com.alnolix.ingp.emv.buildEmvConfig
import com.alnolix.ingp.secure.client.lib.emv.SdeEmvConfigHolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
@RunWith(RobolectricTestRunner::class)
class TmpCardStepsTest {
    @Test fun run() {
        val t = ExampleHost.installService()
        cardSteps(ExampleHost.start(SdeEmvConfigHolder(buildEmvConfig { terminalFloorLimit("00002710"); terminalApplication("A0000000031010") {} })), t)
    }
}
