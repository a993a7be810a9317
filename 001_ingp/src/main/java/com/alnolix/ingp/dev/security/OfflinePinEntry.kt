package com.alnolix.ingp.dev.security

interface OfflinePinEntry {
    suspend fun startPinEntry(
        minPinLength: Int,
        maxPinLength: Int,
        allowBypass: Boolean,
        firstKeyEntryTimeout: Int,
        nextKeyEntryTimeout: Int,
        returnOnFirstKey: Boolean
    ): PinEntryResult
    suspend fun continuePinEntry(): PinEntryResult
    suspend fun cancelPinEntry()
    // pin format, card token, verify command format, random, public key
    suspend fun verifyIccData(vararg args: Any?): Any
}
