package com.alnolix.ingp.dev.security

interface KeyEncryptionKey {
    val status: KeyStatus
    fun loadKeyEncryptionKey(keyId: String, keyBlock: ByteArray, keyBlockFormat: KeyBlockFormat, kcv: ByteArray?): KeyStatus
    fun loadPinKey(keyId: String, keyBlock: ByteArray, keyBlockFormat: KeyBlockFormat, kcv: ByteArray?): KeyStatus
    fun loadMacKey(keyId: String, keyBlock: ByteArray, keyBlockFormat: KeyBlockFormat, kcv: ByteArray?): KeyStatus
    fun loadDataKey(keyId: String, keyBlock: ByteArray, keyBlockFormat: KeyBlockFormat, kcv: ByteArray?): KeyStatus
    fun loadCbcMacKey(keyId: String, keyBlock: ByteArray, keyBlockFormat: KeyBlockFormat, kcv: ByteArray?): KeyStatus
}
