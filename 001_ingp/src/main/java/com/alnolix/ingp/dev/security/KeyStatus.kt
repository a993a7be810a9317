package com.alnolix.ingp.dev.security

/**
 * Status of a key in the secure element.
 */
enum class KeyStatus {
    /** The key is present and ready to be used */
    KEY_OK,

    /** No key is stored under this identifier */
    KEY_NOT_FOUND,

    /** The key block or its check value was refused */
    KEY_INVALID
}
