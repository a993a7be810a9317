/*
 * Exposes secure-element keys looked up by string id as typed handles (KEK, PIN, MAC, data, DUKPT,
 * ChapterX). It also offers KSN increment, key status checks and offline PIN entry.
 */
package com.alnolix.ingp.dev.security

interface SecureElement {

    fun getKeyEncryptionKey(keyId: String): KeyEncryptionKey
    fun getPinKey(keyId: String): PinKey
    fun getMacKey(keyId: String): MacKey
    fun getDataEncryptionKey(keyId: String): DataEncryptionKey
    fun getDukptKeys(keyId: String): DukptKeyset
    fun getChapterXKeys(keyId: String): ChapterXKeyset
    fun increaseKsn(keyId: String): ByteArray?
    fun checkKey(
        keyId: String,
        keySystem: KeySystem = KeySystem.MKSK,
        keyUsage: KeyUsage? = null,
    ): KeyStatus
    /**
     * Calls still compile but produce a deprecation warning.
     */
    @Deprecated("The API is not supported")
    fun deleteKey(keyId: String, keySystem: KeySystem = KeySystem.MKSK)
    val offlinePinEntry:OfflinePinEntry
}
