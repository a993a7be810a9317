package com.alnolix.ingp.dev.security

/**
 * Block cipher used for the sensitive data encryption.
 */
enum class BlockCipher {
    /** DES family (TDES) */
    DES
}
