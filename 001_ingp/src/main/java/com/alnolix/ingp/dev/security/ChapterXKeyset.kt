package com.alnolix.ingp.dev.security

/**
 * This class represents a Chapter X keyset.
 */
class ChapterXKeyset(
    val id: String,
    val chapterXDataKey: DataEncryptionKey,
    private val ksnGetter: () -> ByteArray
) {

    /**
     * Key Serial Number of the keyset.
     */
    val ksn: ByteArray
        get() = ksnGetter()
}
