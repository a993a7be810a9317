package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToString

/**
 * Convert a ByteArray representing a expiration date to a string.
 *
 * @receiver The ByteArray to convert.
 * @return A string representing the ByteArray in YYMMDD format.
 */
fun ByteArray.toApplicationExpirationDate(): String {
    return bcdToString()
}
