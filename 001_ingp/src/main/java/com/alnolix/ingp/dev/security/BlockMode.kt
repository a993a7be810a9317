package com.alnolix.ingp.dev.security

/**
 * Block cipher mode of operation.
 */
enum class BlockMode {
    /** Cipher Block Chaining */
    CBC,

    /** Electronic Code Book */
    ECB
}
