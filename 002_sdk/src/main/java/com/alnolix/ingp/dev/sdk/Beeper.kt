package com.alnolix.ingp.dev.sdk

import com.usdk.apiservice.aidl.beeper.UBeeper

/**
 * Represents a buzzer in the mobile terminal
 *
 * @param buzzer that allows to start/stop beeping
 */
class Beeper(val buzzer: UBeeper) {

    /**
     * Starts a beep. Only the default frequency (-1) is handled; any other frequency is ignored.
     *
     * @param milliseconds - the length of this beep, in ms unit
     * @param frequency - frequency of this beep, -1 for the default one
     */
    fun startBeep(milliseconds: Int = 500, frequency: Int = -1) {
        // other frequencies are not handled
        when (frequency) {
            -1 -> buzzer.startBeep(milliseconds)
        }
    }

    fun stopBeep() {
        buzzer.stopBeep()
    }
}
