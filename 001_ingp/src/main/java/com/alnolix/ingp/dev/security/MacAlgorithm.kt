package com.alnolix.ingp.dev.security

/**
 * Algorithm of a MAC computation.
 */
enum class MacAlgorithm {
    /** CBC-MAC (ISO/IEC 9797-1 algorithm 1) */
    CBC_MAC
}
