package com.alnolix.ingp.p2pe

/**
 * This class represents the SDE keyset.
 */
class SdeKeyset(
    val id: String,
    val pinKey: SdePinKey,
    val dataKey: SdeDataKey,
    val macKey: SdeMacKey,
    private val ksnGetter: () -> ByteArray
) {

    /**
     * Values used to encrypt data. This value is updated during the following operations:
     * - A cryptographic operation/transaction is done
     * - Value is reset on reset of device
     * - Manual reset:
     *   It does not reset the Electronic Package Device Number (EPDN).
     */
    val ksn: ByteArray
        get() = ksnGetter()
}
