package com.alnolix.ingp.dev.security

/**
 * This class represents a DUKPT keyset.
 */
class DukptKeyset(
    val id: String,
    val pinKey: PinKey,
    val dataEncryptionKey: DataEncryptionKey,
    val macKey: MacKey,
    private val ksnGetter: () -> ByteArray
) {

    /**
     * Key Serial Number of the keyset.
     */
    val ksn: ByteArray
        get() = ksnGetter()
}
