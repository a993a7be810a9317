/*
 * Forwards key-loading requests from the KeyEncryptionKey interface to an IKeyEncryptionKey
 * binder. Each load method wraps the KeyBlockFormat in a PKeyBlockFormat, passes keyId, keyBlock
 * and kcv through as given, and unwraps keyStatus from the returned object. The five load methods
 * differ only in which binder method they call, so the key's role is chosen by that call alone.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.KeyBlockFormat
import com.alnolix.ingp.dev.security.KeyEncryptionKey
import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.secure.api.IKeyEncryptionKey
import com.alnolix.ingp.secure.api.PKeyBlockFormat

class RemoteKeyEncryptionKey constructor(
    private val keyEncryptionKeyBinder: IKeyEncryptionKey
) : KeyEncryptionKey {

    /**
     * Read from the binder on every access rather than cached, so it reflects the latest answer
     * after any load.
     */
    override val status: KeyStatus
        get() = keyEncryptionKeyBinder.getKeyStatus().keyStatus

    /**
     * kcv may be null and is passed on unchanged; no check of keyId, keyBlock or kcv is made on
     * this side.
     */
    override fun loadDataKey(
        keyId: String, keyBlock: ByteArray, keyBlockFormat: KeyBlockFormat, kcv: ByteArray?
    ): KeyStatus {
        return keyEncryptionKeyBinder.loadDataKey(
            keyId, keyBlock, PKeyBlockFormat(keyBlockFormat), kcv).keyStatus
    }

    override fun loadKeyEncryptionKey(
        keyId: String, keyBlock: ByteArray, keyBlockFormat: KeyBlockFormat, kcv: ByteArray?
    ): KeyStatus {
        return keyEncryptionKeyBinder.loadKeyEncryptionKey(
            keyId, keyBlock, PKeyBlockFormat(keyBlockFormat), kcv).keyStatus
    }

    override fun loadMacKey(
        keyId: String, keyBlock: ByteArray, keyBlockFormat: KeyBlockFormat, kcv: ByteArray?
    ): KeyStatus {
        return keyEncryptionKeyBinder.loadMacKey(
            keyId, keyBlock, PKeyBlockFormat(keyBlockFormat), kcv).keyStatus
    }

    override fun loadPinKey(
        keyId: String, keyBlock: ByteArray, keyBlockFormat: KeyBlockFormat, kcv: ByteArray?
    ): KeyStatus {
        return keyEncryptionKeyBinder.loadPinKey(
            keyId, keyBlock, PKeyBlockFormat(keyBlockFormat), kcv).keyStatus
    }

    /**
     * Same shape as loadMacKey but routed to loadCbcMacKey, so calling the wrong one of the two
     * loads the block under the other key kind.
     */
    override fun loadCbcMacKey(
        keyId: String, keyBlock: ByteArray, keyBlockFormat: KeyBlockFormat, kcv: ByteArray?
    ): KeyStatus {
        return keyEncryptionKeyBinder.loadCbcMacKey(
            keyId, keyBlock, PKeyBlockFormat(keyBlockFormat), kcv).keyStatus
    }
}
