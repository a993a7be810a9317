// Stand-in of the terminal's secure element key store (the SecurePayment service and its terminal are not in this
// repository): keys are held in plain memory and used with javax.crypto.
package com.alnolix.ingp.secure.app

import com.alnolix.ingp.dev.security.PaddingMode
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The secure element's keys by id: MKSK keys, and DUKPT keys with their key serial number. */
class KeyStore {
    private val keys = mutableMapOf<String, ByteArray>()
    private val dukptKeys = mutableMapOf<String, DukptKey>()

    /** A key injection, as at the terminal's key loading facility: puts [key] under [keyId]. */
    fun inject(keyId: String, key: ByteArray) {
        keys[keyId] = key
    }

    /** A DUKPT key injection: the initial key and the initial key serial number (10 bytes). */
    fun injectDukpt(keyId: String, initialKey: ByteArray, ksn: ByteArray) {
        dukptKeys[keyId] = DukptKey(initialKey, ksn)
    }

    operator fun get(keyId: String): ByteArray? = keys[keyId]

    fun dukpt(keyId: String): DukptKey? = dukptKeys[keyId]

    fun delete(keyId: String) {
        keys.remove(keyId)
        dukptKeys.remove(keyId)
    }
}

/**
 * A DUKPT key: its initial key and key serial number, whose transaction counter (the low 21 bits) moves on with
 * [increaseKsn]. Each transaction's key is the initial key's encryption of the KSN (a plain derivation).
 */
class DukptKey(private val initialKey: ByteArray, ksn: ByteArray) {
    var ksn: ByteArray = ksn.copyOf()
        private set

    fun increaseKsn(): ByteArray {
        for (i in ksn.indices.reversed()) {
            ksn[i] = (ksn[i] + 1).toByte()
            if (ksn[i] != 0.toByte()) break
        }
        return ksn.copyOf()
    }

    /** The current transaction's key, 16 bytes. */
    fun currentKey(): ByteArray =
        Crypto.encrypt(initialKey, ksn.copyOfRange(ksn.size - 8, ksn.size) + ksn.copyOfRange(0, 8), null)
}

/** TDES (8, 16 or 24-byte keys) and AES (32-byte keys) ciphers, the ISO 9797-1 CBC-MAC and key check values. */
object Crypto {
    private fun keySpec(key: ByteArray) = when (key.size) {
        8 -> SecretKeySpec(key + key + key, "DESede")
        16 -> SecretKeySpec(key + key.copyOf(8), "DESede")
        24 -> SecretKeySpec(key, "DESede")
        else -> SecretKeySpec(key, "AES")
    }

    private fun run(opmode: Int, key: ByteArray, data: ByteArray, icv: ByteArray?): ByteArray {
        val spec = keySpec(key)
        val mode = if (icv == null) "ECB" else "CBC"
        val cipher = Cipher.getInstance("${spec.algorithm}/$mode/NoPadding")
        if (icv == null) cipher.init(opmode, spec) else cipher.init(opmode, spec, IvParameterSpec(icv))
        return cipher.doFinal(data)
    }

    /** ECB without [icv], CBC with it; [data] is a whole number of blocks. */
    fun encrypt(key: ByteArray, data: ByteArray, icv: ByteArray?) = run(Cipher.ENCRYPT_MODE, key, data, icv)

    fun decrypt(key: ByteArray, data: ByteArray, icv: ByteArray?) = run(Cipher.DECRYPT_MODE, key, data, icv)

    /** The cipher's block size: AES for 32-byte keys, TDES otherwise. */
    fun blockSize(key: ByteArray) = if (key.size == 32) 16 else 8

    /** [data] padded to whole blocks with zeros (ISO 9797-1 method 1) or 0xFF bytes. */
    fun pad(data: ByteArray, paddingMode: PaddingMode, blockSize: Int = 8) =
        data.copyOf((data.size + blockSize - 1) / blockSize * blockSize).also {
            if (paddingMode == PaddingMode.FILL_FF) it.fill(0xFF.toByte(), data.size)
        }

    /** CBC-MAC (ISO 9797-1 algorithm 1, padding method 1): the last block of the CBC encryption. */
    fun cbcMac(key: ByteArray, data: ByteArray): ByteArray =
        encrypt(key, pad(data, PaddingMode.ISO9797_1_M1).takeIf { it.isNotEmpty() } ?: ByteArray(8), ByteArray(8))
            .takeLast(8).toByteArray()

    /** Key check value: the first 3 bytes of the key's encryption of zeros. */
    fun kcv(key: ByteArray): ByteArray = encrypt(key, ByteArray(blockSize(key)), null).copyOf(3)
}
