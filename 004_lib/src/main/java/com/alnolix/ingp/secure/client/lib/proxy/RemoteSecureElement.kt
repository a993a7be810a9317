/*
 * Exposes a SecureElement whose key lookups, checks, deletions and KSN increments run over IPC on
 * an ISecureElement binder. Each lookup fetches a key binder by id and wraps it in a matching
 * Remote proxy, so every call makes a fresh IPC request and returns a new wrapper object. DUKPT
 * and Chapter X keysets are assembled by toDukptKeySet and toChapterXKeySet, which also give the
 * resulting keyset a lambda that reads the KSN on demand. Enum arguments are wrapped in parcelable
 * types, and status results are unwrapped before they are returned.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.ChapterXKeyset
import com.alnolix.ingp.dev.security.DataEncryptionKey
import com.alnolix.ingp.dev.security.DukptKeyset
import com.alnolix.ingp.dev.security.KeyEncryptionKey
import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.KeySystem
import com.alnolix.ingp.dev.security.KeyUsage
import com.alnolix.ingp.dev.security.MacKey
import com.alnolix.ingp.dev.security.OfflinePinEntry
import com.alnolix.ingp.dev.security.PinKey
import com.alnolix.ingp.dev.security.SecureElement
import com.alnolix.ingp.secure.api.IChapterXKey
import com.alnolix.ingp.secure.api.IDukptKeyset
import com.alnolix.ingp.secure.api.ISecureElement
import com.alnolix.ingp.secure.api.PKeySystem
import com.alnolix.ingp.secure.api.PKeyUsage

/**
 * Proxy that invokes an IPC call for opaque resource [secureElementBinder].
 *
 * @see[SecureElement]
 * @see[ISecureElement]
 */
internal class RemoteSecureElement(
    /** Opaque type wrapper for underlying Ingenico marketplace proxy object. */
    private val secureElementBinder: ISecureElement
) : SecureElement {
    /** @see ISecureElement.getPinKey */
    override fun getPinKey(keyId: String): PinKey {
        // Each call returns a new RemotePinKey, even for the same keyId; no wrapper is cached.
        val pinKeyBinder = secureElementBinder.getPinKey(keyId)
        return RemotePinKey(pinKeyBinder)
    }

    /** @see ISecureElement.getMacKey */
    override fun getMacKey(keyId: String): MacKey {
        val macKeyBinder = secureElementBinder.getMacKey(keyId)
        return RemoteMacKey(macKeyBinder)
    }

    /** @see ISecureElement.getDataEncryptionKey */
    override fun getDataEncryptionKey(keyId: String): DataEncryptionKey {
        val dataEncryptionKeyBinder = secureElementBinder.getDataEncryptionKey(keyId)
        return RemoteDataEncryptionKey(dataEncryptionKeyBinder)
    }

    /** @see ISecureElement.getKeyEncryptionKey */
    override fun getKeyEncryptionKey(keyId: String): KeyEncryptionKey {
        val keyEncryptionKeyBinder = secureElementBinder.getKeyEncryptionKey(keyId)
        return RemoteKeyEncryptionKey(keyEncryptionKeyBinder)
    }

    /** @see ISecureElement.getDukptKeys */
    override fun getDukptKeys(keyId: String): DukptKeyset {
        val dukptKeyBinder = secureElementBinder.getDukptKeys(keyId)
        return dukptKeyBinder.toDukptKeySet()
    }

    /** @see ISecureElement.getChapterXKey */
    override fun getChapterXKeys(keyId: String): ChapterXKeyset {
        val chapterXKeyBinder = secureElementBinder.getChapterXKey(keyId)
        return chapterXKeyBinder.toChapterXKeySet()
    }

    /** @see ISecureElement.checkKey */
    override fun checkKey(keyId: String, keySystem: KeySystem, keyUsage: KeyUsage?): KeyStatus {
        // A null keyUsage stays null and is not wrapped, so the binder receives null for it.
        return secureElementBinder.checkKey(
                keyId, PKeySystem(keySystem), keyUsage
                            ?.let { PKeyUsage(it) })
                .keyStatus
    }

    /** @see ISecureElement.deleteKey */
    override fun deleteKey(keyId: String, keySystem: KeySystem) {
        secureElementBinder.deleteKey(keyId, PKeySystem(keySystem))
    }

    /** @see [ISecureElement.getOfflinePinEntry] */
    override val offlinePinEntry: OfflinePinEntry get() {
        // This is a getter, not a stored value: every read asks the binder again and builds a new
        // RemoteOfflinePinEntry.
        val offlinePinEntryBinder = secureElementBinder.offlinePinEntry
        return RemoteOfflinePinEntry(offlinePinEntryBinder)
    }

    /** @see [ISecureElement.increaseKsn] */
    override fun increaseKsn(keyId: String): ByteArray? {
        return secureElementBinder.increaseKsn(keyId)
    }

}

/**
 * The trailing lambda reads this keyset's ksn on each call, so the KSN is fetched when it is
 * requested and not captured at build time.
 */
internal fun IDukptKeyset.toDukptKeySet() = DukptKeyset(
    id = this.id,
    pinKey = RemotePinKey(this.pinKey),
    dataEncryptionKey = RemoteDataEncryptionKey(this.dataEncryptionKey),
    macKey = RemoteMacKey(this.macKey),
) { ksn }

/**
 * As with DUKPT keysets, the data key is proxied and the KSN is read on demand through the
 * trailing lambda.
 */
internal fun IChapterXKey.toChapterXKeySet() = ChapterXKeyset(
    id = this.id,
    chapterXDataKey = RemoteDataEncryptionKey(this.chapterXDataKey)
) { ksn }
