package com.alnolix.ingp.dev.security

interface MacKey {
    val status: KeyStatus
    fun init(algorithm: MacAlgorithm, paddingMode: PaddingMode)
    fun appendData(data: ByteArray)
    fun computeMac(): ByteArray?
}
