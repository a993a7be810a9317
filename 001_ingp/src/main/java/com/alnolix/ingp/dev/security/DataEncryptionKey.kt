package com.alnolix.ingp.dev.security

interface DataEncryptionKey {
    val status: KeyStatus
    fun encrypt(data: ByteArray, blockMode: BlockMode, icv: ByteArray?): ByteArray?
    fun decrypt(data: ByteArray, blockMode: BlockMode, icv: ByteArray?): ByteArray?
    fun generateRandomAESKey(keySize: Int): Boolean
}
