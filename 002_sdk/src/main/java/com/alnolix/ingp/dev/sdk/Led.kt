package com.alnolix.ingp.dev.sdk

import com.usdk.apiservice.aidl.led.ULed

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class Led(val led: ULed) {

    fun blink(ledIndex: Int, intervalMs: Long) {
        val job = GlobalScope.launch {
            while (true) {
                led.turnOn(ledIndex)
                delay(intervalMs)
                led.turnOff(ledIndex)
                delay(intervalMs)
            }
        }
        BlinkJobs.blinkJob.put(ledIndex, job)?.cancel()
    }

    fun stopBlink(ledIndex: Int) {
        if (BlinkJobs.blinkJob[ledIndex] != null) {
            // joined: a switch the blink is making lands before the LED is turned off
            runBlocking { BlinkJobs.blinkJob[ledIndex]!!.cancelAndJoin() }
        }
        this.led.turnOff(ledIndex)
    }

    fun turnOff(ledIndex: Int) {
        this.led.turnOff(ledIndex)
    }

    fun turnOn(ledIndex: Int) {
        this.led.turnOn(ledIndex)
    }

    private object BlinkJobs{
        var blinkJob = mutableMapOf<Int,Job>()
    }
}
