/*
 * Describes a suspending PIN-entry contract on a key. Entry starts with a PAN, PIN length limits,
 * bypass and key timeouts, and can then be continued or cancelled. Results come back as a
 * PinEntryResult.
 */
package com.alnolix.ingp.dev.security

interface PinKey {
    val status : KeyStatus
    suspend fun startPinEntry(
        format : PinBlockFormat=PinBlockFormat.BLOCK_FORMAT_0,
        pan : String?,
        minPinLength : Int = 4,
        maxPinLength : Int = 12,
        allowBypass: Boolean = true,
        firstKeyEntryTimeout : Int = 30,
        nextKeyEntryTimeout : Int = 15,
        returnOnFirstKey: Boolean = false
    ) : PinEntryResult
    @Throws(IllegalStateException::class)
    suspend fun continuePinEntry() : PinEntryResult
    suspend fun cancelPinEntry()
}
