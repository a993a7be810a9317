package com.alnolix.ingp.dev.security

/**
 * Format of a key block handed to a [KeyEncryptionKey].
 */
enum class KeyBlockFormat {
    /** The key encrypted under the key encryption key */
    ENCRYPTED
}
