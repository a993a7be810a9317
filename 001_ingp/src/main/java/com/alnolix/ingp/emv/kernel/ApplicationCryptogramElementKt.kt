package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.toHexString

/**
 * Convert a ByteArray representing an application cryptogram to a hex string.
 *
 * @receiver The ByteArray to convert.
 * @return A hex string representing the ByteArray.
 */
fun ByteArray.toApplicationCryptogram(): String {
    return toHexString()
}
