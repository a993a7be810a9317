package com.alnolix.ingp.dev.security

/**
 * Padding applied to the data before a cipher or MAC operation.
 */
enum class PaddingMode {
    /** ISO/IEC 9797-1 padding method 1: zero bytes */
    ISO9797_1_M1,

    /** Padding with 0xFF bytes */
    FILL_FF
}
