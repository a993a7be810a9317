package com.alnolix.ingp.dev.security

/**
 * Key management system of a key.
 */
enum class KeySystem {
    /** Master Key / Session Key */
    MKSK,

    /** Derived Unique Key Per Transaction */
    DUKPT
}
