package com.alnolix.ingp.dev.sdk

import com.usdk.apiservice.aidl.StandInDeviceService
import com.usdk.apiservice.aidl.led.ULed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LedTest {
    @Test
    fun switchesAndBlinksUntilStopped() {
        val device = StandInDeviceService()
        val led = Led(ULed.Stub.asInterface(device.getLed(null)))
        led.turnOn(Light.RED)
        assertTrue(device.isOn(Light.RED))
        led.turnOff(Light.RED)
        assertFalse(device.isOn(Light.RED))

        led.blink(Light.GREEN, 10)
        Thread.sleep(200)
        led.stopBlink(Light.GREEN)
        val green = device.ledSwitches.filter { it.first == Light.GREEN }
        assertTrue(green.count { it.second } >= 2 && green.count { !it.second } >= 2)
        Thread.sleep(100)
        assertFalse(device.isOn(Light.GREEN))
        assertEquals(green.size, device.ledSwitches.count { it.first == Light.GREEN })

        // a second blink on the same LED replaces the first: one stop ends both
        led.blink(Light.GREEN, 10)
        led.blink(Light.GREEN, 10)
        Thread.sleep(50)
        led.stopBlink(Light.GREEN)
        Thread.sleep(50)
        val switches = device.ledSwitches.size
        Thread.sleep(100)
        assertEquals(switches, device.ledSwitches.size)

        // stopped while the blink is still switching the LED on: it ends off
        val slow = Led(object : ULed.Stub() {
            override fun turnOn(led: Int) { Thread.sleep(100); device.ledSwitches += led to true }
            override fun turnOff(led: Int) { device.ledSwitches += led to false }
        })
        slow.blink(Light.BLUE, 1000)
        Thread.sleep(30)
        slow.stopBlink(Light.BLUE)
        Thread.sleep(150)
        assertFalse(device.isOn(Light.BLUE))
    }
}
