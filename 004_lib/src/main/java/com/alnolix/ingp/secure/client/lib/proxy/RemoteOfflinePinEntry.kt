/*
 * Implements OfflinePinEntry over an IOfflinePinEntry binder. Start, continue and cancel are
 * forwarded directly, with results unwrapped from the returned parcelable's pinEntryResult.
 * verifyIccData takes untyped varargs, casts each position to the type the binder needs and wraps
 * the public key in a PCapk.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.OfflinePinEntry
import com.alnolix.ingp.dev.security.PinEntryResult
import com.alnolix.ingp.secure.api.IOfflinePinEntry
import com.alnolix.ingp.secure.api.PCapk
import com.alnolix.ingp.types.emv.Capk

class RemoteOfflinePinEntry constructor(
    private val offlinePinEntryBinder: IOfflinePinEntry
) : OfflinePinEntry {

    override suspend fun cancelPinEntry() {
        offlinePinEntryBinder.cancelPinEntry()
    }

    override suspend fun startPinEntry(
        minPinLength: Int, maxPinLength: Int, allowBypass: Boolean, firstKeyEntryTimeout: Int,
        nextKeyEntryTimeout: Int, returnOnFirstKey: Boolean
    ) : PinEntryResult {
        return offlinePinEntryBinder.startPinEntry(minPinLength, maxPinLength, allowBypass,
            firstKeyEntryTimeout, nextKeyEntryTimeout, returnOnFirstKey).pinEntryResult
    }

    override suspend fun continuePinEntry(): PinEntryResult {
        return offlinePinEntryBinder.continuePinEntry().pinEntryResult
    }

    // Arguments arrive positionally: pin format, card token, verify command format, random, public key
    override suspend fun verifyIccData(vararg args: Any?): Any {
        // Fewer than five args throws an index exception before any binder call, a null or wrongly
        // typed argument makes its cast throw, and arguments past the fifth are ignored.
        val pinFormat = args[0] as Byte
        val icCardToken = args[1] as Int
        val verifyCommandFormat = args[2] as Byte
        val random = args[3] as ByteArray
        val publicKey = args[4] as Capk
        // The binder's result is returned as Any without unwrapping, so callers must know its
        // type.
        return offlinePinEntryBinder.verifyIccData(pinFormat, icCardToken,
            verifyCommandFormat, random, PCapk(publicKey)
        )
    }
}
