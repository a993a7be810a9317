/*
 * Adapts an ISdePinKey binder to the suspend-based SdePinKey interface, wrapping the block format
 * for IPC and unwrapping the returned holders.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.PinBlockFormat
import com.alnolix.ingp.dev.security.PinEntryResult
import com.alnolix.ingp.p2pe.SdePinKey
import com.alnolix.ingp.secure.api.ISdePinKey
import com.alnolix.ingp.secure.api.PPinBlockFormat

/**
 * Proxy that invokes an IPC call for opaque resource [pinKeyBinder].
 *
 * @see[SdePinKey]
 * @see[ISdePinKey]
 */
public class RemoteSdePinKey internal constructor(
    /** Opaque type wrapper for underlying Ingenico marketplace proxy object. */
    private val pinKeyBinder: ISdePinKey
) : SdePinKey {
    /**
     * The status is read from the binder on each access, and the parcelable holder is unwrapped to
     * a plain KeyStatus.
     */
    override val status: KeyStatus get() {
        return pinKeyBinder.status.keyStatus
    }

    /** @see [ISdePinKey.startPinEntry] */
    override suspend fun startPinEntry(
        format: PinBlockFormat,
        minPinLength: Int,
        maxPinLength: Int,
        allowBypass: Boolean,
        firstKeyEntryTimeout: Int,
        nextKeyEntryTimeout: Int
    ): PinEntryResult {
        // The binder call is made directly, with no dispatcher switch, so it runs on the caller's
        // coroutine context; length and timeout values are forwarded without range checks here.
        val result = pinKeyBinder.startPinEntry(
            PPinBlockFormat(format),
            minPinLength,
            maxPinLength,
            allowBypass,
            firstKeyEntryTimeout,
            nextKeyEntryTimeout
        )
        return result.pinEntryResult
    }

    /** @see [ISdePinKey.cancelPinEntry] */
    override suspend fun cancelPinEntry() {
        return pinKeyBinder.cancelPinEntry();
    }
}
