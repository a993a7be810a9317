// Stand-in of the SecurePayment service's secure element keys (the service runs on the terminal and is not in this
// repository): the PIN, MAC and data encryption keys, over a key of the terminal's key store.
package com.alnolix.ingp.secure.app

import android.os.IInterface
import com.alnolix.ingp.dev.security.BlockMode
import com.alnolix.ingp.dev.security.PaddingMode
import com.alnolix.ingp.dev.security.PinEntryResult
import com.alnolix.ingp.dev.security.PinEntryStatus
import com.alnolix.ingp.secure.api.IDataEncryptionKey
import com.alnolix.ingp.secure.api.IMacKey
import com.alnolix.ingp.secure.api.IPinKey
import com.alnolix.ingp.secure.api.PBlockMode
import com.alnolix.ingp.secure.api.PMacAlgorithm
import com.alnolix.ingp.secure.api.PPaddingMode
import com.alnolix.ingp.secure.api.PPinBlockFormat
import com.alnolix.ingp.secure.api.PPinEntryResult
import com.alnolix.ingp.types.hexToByteArray
import javax.crypto.KeyGenerator

/** A PIN key: the PIN keyed on the keypad gives its ISO 9564 format 0 PIN block, encrypted (ECB) under the key. */
class PinKeyStandIn(keypad: Keypad, private val key: KeyRef) : IPinKey.Stub() {
    private val entry = KeypadPinEntry(keypad)

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getStatus() = key.status()

    override fun startPinEntry(
        format: PPinBlockFormat, pan: String?, minPinLength: Int, maxPinLength: Int, allowBypass: Boolean,
        firstKeyEntryTimeout: Int, nextKeyEntryTimeout: Int, returnOnFirstKey: Boolean
    ): PPinEntryResult {
        if (pan == null) return PPinEntryResult(PinEntryResult(PinEntryStatus.MISSING_PAN))
        val key = key.get() ?: return PPinEntryResult(PinEntryResult(PinEntryStatus.PINPAD_ERROR))
        return entry.start(minPinLength, maxPinLength, allowBypass, returnOnFirstKey) { pin ->
            Crypto.encrypt(key, pinBlockFormat0(pin, pan), null)
        }
    }

    override fun continuePinEntry() = entry.continueEntry()

    override fun cancelPinEntry() = entry.cancel()
}

/** ISO 9564 format 0: the PIN field (0, length, PIN, F padding) XOR the PAN (12 rightmost digits but the last). */
fun pinBlockFormat0(pin: String, pan: String): ByteArray {
    val pinField = "0${pin.length.toString(16)}$pin".padEnd(16, 'F').hexToByteArray()
    val panField = ("0000" + pan.dropLast(1).takeLast(12).padStart(12, '0')).hexToByteArray()
    return ByteArray(8) { (pinField[it].toInt() xor panField[it].toInt()).toByte() }
}

/** A MAC key: the CBC-MAC (ISO 9797-1 algorithm 1) of the data appended since [init], padded with zeros or 0xFF. */
class MacKeyStandIn(private val key: KeyRef) : IMacKey.Stub() {
    private var data = ByteArray(0)
    private var paddingMode = PaddingMode.ISO9797_1_M1

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getKeyStatus() = key.status()

    override fun init(algorithm: PMacAlgorithm, paddingMode: PPaddingMode) {
        data = ByteArray(0)
        this.paddingMode = paddingMode.paddingMode
    }

    override fun appendData(data: ByteArray) {
        this.data += data
    }

    override fun computeMac(): ByteArray? {
        val key = key.get() ?: return null
        val padded = Crypto.pad(data, paddingMode)
        data = ByteArray(0)
        return Crypto.cbcMac(key, padded)
    }
}

/** A data encryption key: TDES or AES, ECB or CBC (zero ICV by default); null for data that is not whole blocks. */
class DataEncryptionKeyStandIn(private val key: KeyRef) : IDataEncryptionKey.Stub() {
    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getStatus() = key.status()

    private fun icv(key: ByteArray, blockMode: PBlockMode, icv: ByteArray?) =
        if (blockMode.blockMode == BlockMode.ECB) null else icv ?: ByteArray(Crypto.blockSize(key))

    override fun encrypt(data: ByteArray, blockMode: PBlockMode, icv: ByteArray?): ByteArray? {
        val key = key.get() ?: return null
        return runCatching { Crypto.encrypt(key, data, icv(key, blockMode, icv)) }.getOrNull()
    }

    override fun decrypt(data: ByteArray, blockMode: PBlockMode, icv: ByteArray?): ByteArray? {
        val key = key.get() ?: return null
        return runCatching { Crypto.decrypt(key, data, icv(key, blockMode, icv)) }.getOrNull()
    }

    /** Stores a random AES key of [keySize] bits under this key's id: the key store's AES keys are of 256 bits. */
    override fun generateRandomAESKey(keySize: Int): Boolean {
        if (key.dukpt || keySize != 256) return false
        key.keyStore.inject(key.keyId, KeyGenerator.getInstance("AES").apply { init(keySize) }.generateKey().encoded)
        return true
    }
}
