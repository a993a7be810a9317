/*
 * Holds the outcome of a PIN entry, with optional block, error and key type.
 */
package com.alnolix.ingp.dev.security

data class PinEntryResult(
    val status: PinEntryStatus,
    val pinBlock: ByteArray? = null,
    val error: Int? = null,
    val keyType: Int? = null,
)
