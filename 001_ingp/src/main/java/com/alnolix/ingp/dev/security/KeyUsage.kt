package com.alnolix.ingp.dev.security

/**
 * Usage of a key, as loaded through a [KeyEncryptionKey].
 */
enum class KeyUsage {
    /** Key encryption key */
    KEY_ENCRYPTION,

    /** PIN encryption key */
    PIN,

    /** MAC key */
    MAC,

    /** Data encryption key */
    DATA,

    /** CBC-MAC key */
    CBC_MAC
}
