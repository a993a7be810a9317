package com.alnolix.ingp.dev.sdk

import com.usdk.apiservice.aidl.led.ULed

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Led(val led: ULed) {

    fun blink(ledIndex: Int, pattern: Long) {
        val jjob = GlobalScope.launch {
            while (true) {
                led.turnOn(ledIndex)
                delay(pattern)
                led.turnOff(ledIndex)
                delay(pattern)
            }
        }
        BlinkJobs.blinkJob.put(ledIndex, jjob)?.cancel()
    }

    fun stopBlink(led: Int) {
        if (BlinkJobs.blinkJob[led] != null) {
            BlinkJobs.blinkJob[led]!!.cancel()
        }
        this.led.turnOff(led)
    }

    fun turnOff(led: Int) {
        this.led.turnOff(led)
    }

    fun turnOn(led: Int) {
        this.led.turnOn(led)
    }

    private object BlinkJobs{
        var blinkJob = mutableMapOf<Int,Job>()
    }
}
