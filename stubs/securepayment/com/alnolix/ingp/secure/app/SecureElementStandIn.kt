// Stand-in of the SecurePayment service's secure element (the service runs on the terminal and is not in this
// repository): the ISecureElement binder over the terminal's key store and keypad, its key encryption keys and its
// DUKPT and ChapterX keysets.
package com.alnolix.ingp.secure.app

import android.os.IInterface
import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.KeySystem
import com.alnolix.ingp.secure.api.IChapterXKey
import com.alnolix.ingp.secure.api.IDukptKeyset
import com.alnolix.ingp.secure.api.IKeyEncryptionKey
import com.alnolix.ingp.secure.api.ISecureElement
import com.alnolix.ingp.secure.api.PKeyBlockFormat
import com.alnolix.ingp.secure.api.PKeyStatus
import com.alnolix.ingp.secure.api.PKeySystem
import com.alnolix.ingp.secure.api.PKeyUsage

class SecureElementStandIn(private val terminal: Terminal) : ISecureElement.Stub() {
    private val offlinePinEntry = OfflinePinEntryStandIn(terminal)

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getKeyEncryptionKey(keyId: String) = KeyEncryptionKeyStandIn(terminal.keyStore, keyId)

    override fun getPinKey(keyId: String) = PinKeyStandIn(terminal.keypad, KeyRef(terminal.keyStore, keyId))

    override fun getMacKey(keyId: String) = MacKeyStandIn(KeyRef(terminal.keyStore, keyId))

    override fun getDataEncryptionKey(keyId: String) = DataEncryptionKeyStandIn(KeyRef(terminal.keyStore, keyId))

    override fun getDukptKeys(keyId: String) = DukptKeysetStandIn(terminal, keyId)

    override fun increaseKsn(keyId: String): ByteArray? = terminal.keyStore.dukpt(keyId)?.increaseKsn()

    /** KEY_OK when a key is stored under [keyId] in [keySystem], else KEY_NOT_FOUND. */
    override fun checkKey(keyId: String, keySystem: PKeySystem, keyUsage: PKeyUsage?) =
        KeyRef(terminal.keyStore, keyId, keySystem.keySystem == KeySystem.DUKPT).status()

    override fun deleteKey(keyId: String, keySystem: PKeySystem) = terminal.keyStore.delete(keyId)

    override fun getOfflinePinEntry() = offlinePinEntry

    /** The ChapterX keyset is a DUKPT key of the key store (KeyStore.injectDukpt). */
    override fun getChapterXKey(keyId: String) = ChapterXKeyStandIn(terminal.keyStore, keyId)
}

/** The key that a binder works with: the MKSK key [keyId], or the current key of the DUKPT key [keyId]. */
class KeyRef(val keyStore: KeyStore, val keyId: String, val dukpt: Boolean = false) {
    fun get(): ByteArray? = if (dukpt) keyStore.dukpt(keyId)?.currentKey() else keyStore[keyId]

    fun status() = PKeyStatus(if (get() != null) KeyStatus.KEY_OK else KeyStatus.KEY_NOT_FOUND)

    /** The KSN of the DUKPT key [keyId], empty when there is none. */
    fun ksn() = keyStore.dukpt(keyId)?.ksn ?: ByteArray(0)
}

/**
 * A key encryption key: each load decrypts the key block (TDES/AES ECB) under it, checks the key against [kcv] and
 * stores the key under its id.
 */
class KeyEncryptionKeyStandIn(private val keyStore: KeyStore, keyId: String) : IKeyEncryptionKey.Stub() {
    private val kek = KeyRef(keyStore, keyId)

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getKeyStatus() = kek.status()

    private fun load(keyId: String, keyBlock: ByteArray, kcv: ByteArray?): PKeyStatus {
        val kek = kek.get() ?: return PKeyStatus(KeyStatus.KEY_NOT_FOUND)
        val key = runCatching { Crypto.decrypt(kek, keyBlock, null) }.getOrNull()
        if (key == null || kcv != null && !kcv.contentEquals(Crypto.kcv(key))) return PKeyStatus(KeyStatus.KEY_INVALID)
        keyStore.inject(keyId, key)
        return PKeyStatus(KeyStatus.KEY_OK)
    }

    override fun loadKeyEncryptionKey(keyId: String, keyBlock: ByteArray, format: PKeyBlockFormat, kcv: ByteArray?) =
        load(keyId, keyBlock, kcv)

    override fun loadPinKey(keyId: String, keyBlock: ByteArray, format: PKeyBlockFormat, kcv: ByteArray?) =
        load(keyId, keyBlock, kcv)

    override fun loadMacKey(keyId: String, keyBlock: ByteArray, format: PKeyBlockFormat, kcv: ByteArray?) =
        load(keyId, keyBlock, kcv)

    override fun loadDataKey(keyId: String, keyBlock: ByteArray, format: PKeyBlockFormat, kcv: ByteArray?) =
        load(keyId, keyBlock, kcv)

    override fun loadCbcMacKey(keyId: String, keyBlock: ByteArray, format: PKeyBlockFormat, kcv: ByteArray?) =
        load(keyId, keyBlock, kcv)
}

/** A DUKPT keyset: its PIN, data and MAC keys all work under the DUKPT key's current transaction key. */
class DukptKeysetStandIn(private val terminal: Terminal, private val keyId: String) : IDukptKeyset.Stub() {
    private val key = KeyRef(terminal.keyStore, keyId, dukpt = true)

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getId() = keyId

    override fun getPinKey() = PinKeyStandIn(terminal.keypad, key)

    override fun getDataEncryptionKey() = DataEncryptionKeyStandIn(key)

    override fun getMacKey() = MacKeyStandIn(key)

    override fun getKsn() = key.ksn()
}

/** The secure element's ChapterX keyset: its data key works under the DUKPT key [keyId]'s current key. */
class ChapterXKeyStandIn(keyStore: KeyStore, private val keyId: String) : IChapterXKey.Stub() {
    private val key = KeyRef(keyStore, keyId, dukpt = true)

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getId() = keyId

    override fun getChapterXDataKey() = DataEncryptionKeyStandIn(key)

    override fun getKsn() = key.ksn()
}
