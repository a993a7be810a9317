/*
 * Adapts an IPinKey binder to PinKey. PIN entry is started with a PinBlockFormat wrapped as
 * PPinBlockFormat, then can be continued or cancelled, and each entry result is unwrapped from the
 * returned parcelable's pinEntryResult.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.PinBlockFormat
import com.alnolix.ingp.dev.security.PinEntryResult
import com.alnolix.ingp.dev.security.PinKey
import com.alnolix.ingp.secure.api.IPinKey
import com.alnolix.ingp.secure.api.PPinBlockFormat

class RemotePinKey constructor(
    private val pinKeyBinder: IPinKey
) : PinKey {

    /**
     * Fetched from the binder on every read.
     */
    override val status: KeyStatus
        get() = pinKeyBinder.getStatus().keyStatus

    override suspend fun cancelPinEntry() {
        pinKeyBinder.cancelPinEntry()
    }

    override suspend fun continuePinEntry(): PinEntryResult {
        return pinKeyBinder.continuePinEntry().pinEntryResult
    }

    /**
     * pan may be null and is forwarded unchanged along with the length limits and timeouts; no
     * range checks are made here.
     */
    override suspend fun startPinEntry(
        format: PinBlockFormat, pan: String?, minPinLength: Int, maxPinLength: Int,
        allowBypass: Boolean, firstKeyEntryTimeout: Int, nextKeyEntryTimeout: Int,
        returnOnFirstKey: Boolean
    ): PinEntryResult {
        return pinKeyBinder.startPinEntry(
            PPinBlockFormat(format), pan, minPinLength, maxPinLength, allowBypass, firstKeyEntryTimeout,
            nextKeyEntryTimeout, returnOnFirstKey).pinEntryResult
    }
}
