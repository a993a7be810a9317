package com.alnolix.ingp.dev.sdk

import com.usdk.apiservice.aidl.StandInDeviceService
import com.usdk.apiservice.aidl.beeper.UBeeper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BeeperTest {
    @Test
    fun beepsAtTheDefaultFrequencyOnly() {
        val device = StandInDeviceService()
        val beeper = Beeper(UBeeper.Stub.asInterface(device.getBeeper()))
        beeper.startBeep(300)
        beeper.startBeep(200, frequency = 2000)
        beeper.startBeep()
        assertEquals(listOf(300, 500), device.beeps)
        assertTrue(device.beeping)
        beeper.stopBeep()
        assertFalse(device.beeping)
    }
}
