package com.alnolix.ingp.dev.security

/**
 * Format of the PIN block.
 */
enum class PinBlockFormat {
    /** ISO 9564 format 0 (PIN XOR PAN) */
    BLOCK_FORMAT_0
}
